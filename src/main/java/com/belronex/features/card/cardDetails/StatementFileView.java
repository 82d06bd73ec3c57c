package com.belronex.features.card.cardDetails;

import com.belronex.base.MvpView;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * A card screen that downloads a statement file: it saves the file and opens it in a viewer.
 */
public interface StatementFileView extends MvpView {

    /** Writes a downloaded statement to storage and returns the file. */
    File saveFileInStorage(ResponseBody response) throws IOException;

    void showPdfFile(File file);
}
