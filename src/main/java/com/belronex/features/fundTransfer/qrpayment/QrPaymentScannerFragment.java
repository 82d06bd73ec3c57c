/*
 * Scans QR codes with the camera, or takes a typed id, and passes either one to the presenter's
 * fetchQrInfo. When the presenter answers through showQRItems, the fragment opens a details screen
 * carrying the QR model. onCreateView wires the views, the text watcher and the gesture detectors,
 * and onActivityCreated builds a CameraSource whose barcode detector sends its results through a
 * MultiProcessor tracker factory back to onScanned. onResume starts the preview, onPause stops it
 * and onDestroy releases it. The isPaused flag links onResume and onScanned, and touches on the
 * root view go through onTouch to pick a barcode on tap or to zoom on pinch.
 */
package com.belronex.features.fundTransfer.qrpayment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.belronex.barcodereader.BarcodeGraphic;
import com.belronex.barcodereader.BarcodeGraphicTracker;
import com.belronex.barcodereader.BarcodeGraphicTrackerFactory;
import com.belronex.barcodereader.ScannerOverlay;
import com.belronex.barcodereader.camera.CameraSource;
import com.belronex.barcodereader.camera.CameraSourcePreview;
import com.belronex.barcodereader.camera.GraphicOverlay;
import com.belronex.features.fundTransfer.TransferBaseFragment;
import com.belronex.features.fundTransfer.j.FundTransferPresenter;
import com.belronex.features.fundTransfer.j.FundTransferView;
import com.belronex.models.qr.QRModel;
import com.belronex.utils.AppHelper;

import app.callback.ToggleCallback;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import belronex.com.R;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QrPaymentScannerFragment extends TransferBaseFragment
        implements View.OnTouchListener, BarcodeGraphicTracker.BarcodeGraphicTrackerListener {

    private final int requestCode = 100;
    private final String TAG = "QrCodePaymentFragment";
    /**
     * Built once in onActivityCreated and set to null if starting it fails; the ScaleListener
     * reads it through the static accessor below.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview cameraPreview;
    private GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private boolean autoFocus;
    private boolean useFlash;
    private final int RC_HANDLE_GMS = 9001;
    /**
     * Set by the first accepted detection in onScanned and cleared in onResume, so at most one
     * lookup starts from the camera each time the screen is resumed.
     */
    private boolean isPaused;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private ScannerOverlay scanOverlay;
    /**
     * Applied to the scan overlay in onCreateView; no method shown here assigns it, so it keeps
     * the int default.
     */
    private int scanOverlayVisibility;
    @NotNull
    public EditText qrIdEditText;

    public QrPaymentScannerFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barcode_reader, container, false);
        View foundView = view.findViewById(R.id.qrIdEditText);
        Intrinsics.checkExpressionValueIsNotNull(foundView, "view.findViewById(R.id.qrIdEditText)");
        this.qrIdEditText = (EditText) foundView;
        foundView = (View) view.findViewById(R.id.preview);
        this.cameraPreview = (CameraSourcePreview) foundView;
        this.graphicOverlay = (GraphicOverlay) view.findViewById(R.id.graphicOverlay);
        this.scanOverlay = (ScannerOverlay) view.findViewById(R.id.scan_overlay);
        // The null check fails fast if the layout has no scan_overlay view, before its visibility
        // is set.
        ViewGroup overlayGroup = this.scanOverlay;
        if (overlayGroup == null) {
           Intrinsics.throwNpe();
        }

        overlayGroup.setVisibility(this.scanOverlayVisibility);
        // Both detectors are fed from onTouch, which is registered on the root view just below.
        this.gestureDetector = new GestureDetector(this.getActivity(), new CaptureGestureListener());

        this.scaleGestureDetector = new ScaleGestureDetector(this.getActivity(), new ScaleListener());

        view.setOnTouchListener((View.OnTouchListener) this);;
        EditText idEditText = this.qrIdEditText;
        if (idEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrIdEditText");
        }
        // The check runs on every change, so typing seven characters and then an eighth calls
        // fetchQrInfo twice, once for each length. Because the condition tests length, the empty
        // text set in showQRItems never triggers a lookup.
        idEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Look the id up once it has 7 or 8 characters
                if (s != null && s.length() == 7 || s != null && s.length() == 8) {
                    QrPaymentScannerFragment.this.hideKeyboard();
                    QrPaymentScannerFragment.this.getPresenter().fetchQrInfo(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Throws at once if the framework passes a null view, matching the @NotNull contract.
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setActionIcon(R.drawable.ic_log_out);
        this.setBackIcon(R.drawable.ic_top_back);
        this.setToolbarTitle(this.getString(R.string.send_received));
    }

    @Override
    public void onInflate(@Nullable Context context,
                                @NotNull AttributeSet attrs,
                                @NotNull Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        Intrinsics.checkParameterIsNotNull(savedInstanceState, "savedInstanceState");

        super.onInflate(context, attrs, savedInstanceState);
        // Attribute index 0 is read as autoFocus with a default of true, and index 1 as useFlash
        // with a default of false. The TypedArray must be recycled after reading, which the next
        // lines do.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BarcodeReaderFragment);
        this.autoFocus = ta.getBoolean(0, true);
        this.useFlash = ta.getBoolean(1, false);
        ta.recycle();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The camera source is built here with the literals true and false, so the autoFocus and
        // useFlash values read in onInflate are not consulted. Because this is the only call to
        // createCameraSource, a source released after a failed start is not rebuilt while this
        // fragment lives.
        this.createCameraSource(true, false);
    }

    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Log.e(TAG,"createCameraSource:");
        Context context = this.getActivity();
        // The tracker factory gets this fragment as its listener, so every detection the
        // MultiProcessor tracks ends in onScanned.
        BarcodeDetector barcodeDetector = (new BarcodeDetector.Builder(context)).build();
        BarcodeGraphicTrackerFactory barcodeFactory = new BarcodeGraphicTrackerFactory(this.graphicOverlay, this);
        barcodeDetector.setProcessor(
                (new MultiProcessor.Builder(barcodeFactory)).build());
        Intrinsics.checkExpressionValueIsNotNull(barcodeDetector, "barcodeDetector");

        CameraSource.Builder builder;
        // If the detector is not yet operational, the camera source is still built below; the code
        // only warns, and tells the user when storage is low.
        if (!barcodeDetector.isOperational()) {
            Log.w(TAG, "Detector dependencies are not yet available.");

            IntentFilter lowstorageFilter = new IntentFilter("android.intent.action.DEVICE_STORAGE_LOW");
            Activity activity = this.getActivity();

            if (activity == null) {
                Intrinsics.throwNpe();
            }

            // Registering a null receiver returns the current sticky broadcast matching the
            // filter, so a non-null result means the device-storage-low broadcast is active.
            boolean hasLowStorage = activity.registerReceiver((BroadcastReceiver) null, lowstorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(this.getActivity(), R.string.low_storage_error, 1).show();
                Log.w(TAG, getString(R.string.low_storage_error));

            }
        }

        // The source requests a 1600 by 1024 preview at one frame per second and passes the
        // literal 0 to setFacing.
        builder = (new CameraSource.Builder(this.getActivity(), barcodeDetector))
                .setFacing(0).setRequestedPreviewSize(1600, 1024).setRequestedFps(1.0F);
        Intrinsics.checkExpressionValueIsNotNull(builder, "CameraSource.Builder(act\u2026   .setRequestedFps(1.0f)");
        // "continuous-picture" is requested when autoFocus is true, and null otherwise; flash
        // below is handled the same way with "torch".
        builder = builder.setFocusMode(autoFocus ? "continuous-picture" : (String) null);
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder.setFocusMode(\n  \u2026INUOUS_PICTURE else null)");
        this.cameraSource = builder.setFlashMode(useFlash ? "torch" : (String) null).build();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before starting the camera lets the next detection be looked up again
        // after the user returns to this screen.
        this.isPaused = false;
        this.startCameraSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is stopped but not released, so onResume can start it again; release happens
        // only in onDestroy.
        if (this.cameraPreview != null) {
            CameraSourcePreview preview = this.cameraPreview;
            if (preview == null) {
                Intrinsics.throwNpe();
            }

            preview.stop();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cameraPreview != null) {
            CameraSourcePreview preview = this.cameraPreview;
            if (preview == null) {
                Intrinsics.throwNpe();
            }

            preview.release();
        }
    }



    /**
     * Starts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getActivity());
        // When Play services is unavailable, the error dialog is shown with RC_HANDLE_GMS as its
        // request code, and the method still goes on to try starting the camera.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(
                    this.getActivity(), code, this.RC_HANDLE_GMS);
            dlg.show();
        }

        // The source is null only after an earlier failed start, and then nothing is started.
        if (this.cameraSource != null) {
            try {
                CameraSourcePreview preview = this.cameraPreview;
                if (preview == null) {
                    Intrinsics.throwNpe();
                }

                preview.start(this.cameraSource, this.graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", (Throwable) e);

                CameraSource source = this.cameraSource;
                if (source == null) {
                    Intrinsics.throwNpe();
                }

                // After a failed start the source is released and dropped, so later onResume calls
                // skip the start and pinch zoom stops working.
                source.release();
                this.cameraSource = (CameraSource) null;
            }
        }

    }

    // Picks the barcode under the tap, or else the nearest one, and looks it up
    private boolean handleTap(float rawX, float rawY) {
        int[] location = new int[2];
        View overlayView = this.graphicOverlay;
        if (overlayView == null) {
            Intrinsics.throwNpe();
        }

        overlayView.getLocationOnScreen(location);
        // The raw screen tap is first made local to the overlay, then divided by the overlay's
        // scale factors to reach the detector's coordinate space. For example, with the overlay at
        // screen x 0, a raw x of 300 and a width scale of 2, x becomes 150.
        float x = (rawX - (float) location[0]);
        GraphicOverlay overlay = this.graphicOverlay;
        if (overlay == null) {
            Intrinsics.throwNpe();
        }

        x /= overlay.getWidthScaleFactor();
        float y = (rawY - (float) location[1]);
        GraphicOverlay overlay1 = this.graphicOverlay;
        if (overlay1 == null) {
            Intrinsics.throwNpe();
        }

        y /= overlay1.getHeightScaleFactor();
        Barcode best = null;
        float bestDistance = Float.MAX_VALUE;
        GraphicOverlay<BarcodeGraphic> overlay2 = this.graphicOverlay;
        if (overlay2 == null) {
            Intrinsics.throwNpe();
        }
        Iterator iterator = overlay2.getGraphics().iterator();
        while (true) {
            if (iterator.hasNext()) {
                BarcodeGraphic graphic = (BarcodeGraphic) iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(graphic, "graphic");
                Barcode barcode = graphic.getBarcode();
                Intrinsics.checkExpressionValueIsNotNull(barcode, "barcode");
                // A box that holds the point wins at once and ends the loop, even if another
                // barcode was already kept as the nearest.
                if (barcode.getBoundingBox().contains((int) x, (int) y)) {
                    best = barcode;
                    break;
                }

                float dx = x - (float) barcode.getBoundingBox().centerX();
                float dy = y - (float) barcode.getBoundingBox().centerY();
                // The squared distance is compared without a square root, which keeps the same
                // order. For example, dx 3 and dy 4 give 25, which beats 36.
                float distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    best = barcode;
                    bestDistance = distance;
                }
                continue;
            }

            break;
        }

        // With no graphics on the overlay, best stays null and the tap is reported as not handled.
        if (best != null) {
            onScanned(best);
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouch(@NotNull View view, @NotNull MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(motionEvent, "motionEvent");
        ScaleGestureDetector scaleDetector = this.scaleGestureDetector;
        if (scaleDetector == null) {
            Intrinsics.throwNpe();
        }

        // Both detectors get every event because both results are computed before the or; the
        // view's own handler runs only if neither consumes it.
        boolean b = scaleDetector.onTouchEvent(motionEvent);
        GestureDetector detector = this.gestureDetector;
        if (detector == null) {
            Intrinsics.throwNpe();
        }

        boolean c = detector.onTouchEvent(motionEvent);
        return b || c || view.onTouchEvent(motionEvent);
    }

    @Override
    public void onScanned(@NotNull final Barcode barcode) {
        Intrinsics.checkParameterIsNotNull(barcode, "barcode");
        // While isPaused is set, detections are dropped: the first detection of a code is looked
        // up, and scanning resumes when this screen shows again.
        if (!this.isPaused) {
            // The flag is set before the post, so detections arriving before the runnable runs are
            // dropped. With no activity the flag stays set and no lookup happens until onResume.
            this.isPaused = true;
            Activity activity = this.getActivity();
            if (activity != null) {
                // The presenter call is posted to the UI thread, so fetchQrInfo always starts on
                // the main thread whatever thread reported the detection.
                activity.runOnUiThread((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        FundTransferPresenter<FundTransferView> presenter = QrPaymentScannerFragment.this.getPresenter();
                        String payload = barcode.rawValue;
                        Intrinsics.checkExpressionValueIsNotNull(payload, "barcode.rawValue");
                        presenter.fetchQrInfo(payload);
                    }
                }));
            }

        }
    }

    @Override
    public void showQRItems(@NotNull QRModel qrModel) {
        Intrinsics.checkParameterIsNotNull(qrModel, "qrModel");
        EditText idEditText = this.qrIdEditText;
        if (idEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrIdEditText");
        }

        // The typed id is cleared before moving to the details screen; the empty text does not
        // match the watcher's lengths, so no new lookup starts.
        idEditText.setText((CharSequence) "");
        QrPaymentDetailsFragment nextFragment = new QrPaymentDetailsFragment();
        // The QR model goes into the arguments under AppHelper's DETAILS_KEY, where the details
        // fragment can read it.
        Bundle bundle = BundleKt.bundleOf(new Pair[]{TuplesKt.to(AppHelper.INSTANCE.getDETAILS_KEY(), qrModel)});
        nextFragment.setArguments(bundle);
        ToggleCallback listener = getToggleCallback();
        // Without a toggle callback the details fragment is built but not shown.
        if (listener != null) {
            listener.onSecondToggle(nextFragment, true);
        }
    }

    @Override
    public void onScannedMultiple(@NotNull List<? extends Barcode> barcodes) {
        // Results for several barcodes only get the non-null check here; lookups start only from
        // onScanned and handleTap.
        Intrinsics.checkParameterIsNotNull(barcodes, "barcodes");
    }

    @Override
    public void onBitmapScanned(@NotNull SparseArray<Barcode> sparseArray) {
        Intrinsics.checkParameterIsNotNull(sparseArray, "sparseArray");
    }

    @Override
    public void onScanError(@NotNull String errorMessage) {
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");

    }

    protected final boolean getAutoFocus() {
        return this.autoFocus;
    }

    protected final void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    protected final boolean getUseFlash() {
        return this.useFlash;
    }

    protected final void setUseFlash(boolean useFlash) {
        this.useFlash = useFlash;
    }

    protected final int getRC_HANDLE_GMS() {
        return this.RC_HANDLE_GMS;
    }

    @NotNull
    public final EditText getQrIdEditText() {
        EditText idEditText = this.qrIdEditText;
        if (idEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrIdEditText");
        }
        return idEditText;
    }

    public final void setQrIdEditText(@NotNull EditText qrIdEditText) {
        Intrinsics.checkParameterIsNotNull(qrIdEditText, "<set-?>");
        this.qrIdEditText = qrIdEditText;
    }

    /**
     * Static accessor that lets the inner ScaleListener read the private camera source.
     */
    public static final CameraSource access$getCameraSource$p(QrPaymentScannerFragment $this) {
        return $this.cameraSource;
    }

    public static final void access$setCameraSource$p(QrPaymentScannerFragment $this, CameraSource cameraSource) {
        $this.cameraSource = cameraSource;
    }

    private final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            // Returning false leaves the event unconsumed, so the detector keeps measuring against
            // the span at the start of the gesture. The factor read in onScaleEnd therefore covers
            // the whole pinch.
            return false;
        }

        @Override
        public boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            // Returning true lets the detector go on with the gesture, so onScaleEnd is reached.
            return true;
        }

        @Override
        public void onScaleEnd(@NotNull ScaleGestureDetector detector) {
            Intrinsics.checkParameterIsNotNull(detector, "detector");
            CameraSource source = QrPaymentScannerFragment.access$getCameraSource$p(QrPaymentScannerFragment.this);
            if (source == null) {
                return;
            }

            // Skipped if the camera source was released after a failed start.
            source.doZoom(detector.getScaleFactor());
        }


    }

    private final class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(@NotNull MotionEvent e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            // A tap that finds no barcode falls back to the default handling, whose result becomes
            // the return value.
            return QrPaymentScannerFragment.this.handleTap(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
        }


    }
}
