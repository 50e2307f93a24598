package cvu.hemodialivet.presentation.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR code scanner that TombolaFragment starts. The scanned text is its result.
 */
public class ScannerActivity extends CaptureActivity {
}
