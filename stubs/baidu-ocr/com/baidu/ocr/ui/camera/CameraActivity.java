/* Stand-in for Baidu OCR's ui.camera.CameraActivity (com.baidu.ocr.ui.camera), not served here. There is no card
   camera: the user picks an existing image, which is copied to the output file path; the extras come back with
   RESULT_OK (RESULT_CANCELED if nothing was picked or it could not be copied). */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * This stub never reads the native token or enable extras, while the Baidu activity uses them
     * to start its on-device ID card quality check.
     */
    public static final String KEY_NATIVE_TOKEN = "nativeToken";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null && output != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(output)) {
                if (in == null) {
                    throw new IOException("no content for " + data.getData());
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            } catch (IOException e) {
                Log.e("CameraActivity", "could not copy the picked image to " + output, e);
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
