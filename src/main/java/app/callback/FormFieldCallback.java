/*
 * View contract for a form built from FieldDefinitionModel lists, covering progress display,
 * showing, updating, appending and clearing fields, and the navigation, validation and submission
 * events.
 */
package app.callback;

import com.belronex.models.FieldDefinitionModel;
import com.belronex.models.KeyValueModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public interface FormFieldCallback {
    void showProgress();
    void showFields(@NotNull ArrayList<FieldDefinitionModel> fields);
    void updateFields(@NotNull ArrayList<FieldDefinitionModel> fields);
    /**
     * Options are addressed by fieldId, while removeField and showFieldAt take a list position.
     */
    void setFieldOptions(int fieldId, @NotNull ArrayList<KeyValueModel> options);
    void appendFields(@NotNull ArrayList<FieldDefinitionModel> fields);
    void removeField(int position);
    void showFieldAt(int position);
    void clearFields();
    void hideProgress();
    void onSubmit();
    void onCancel();
    void onReset();
    void onNext();
    void onBack();
    void onValidate();
    void onComplete();
}
