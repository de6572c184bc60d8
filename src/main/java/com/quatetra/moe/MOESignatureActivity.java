/*
 * Collects a finger-drawn signature and returns it as the path of a PNG file. onCreate reads the
 * role from the TAG_SIGNATURE extra, titles the screen for it and adds a SignaturePad to the
 * frame. Clear resets the pad. Save, once the pad holds a stroke, renders it on white, writes it
 * to the app's private files directory, and finishes with RESULT_OK and the file's absolute path
 * under the same TAG_SIGNATURE key.
 */
package com.quatetra.moe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quatetra.R;
import com.quatetra.SwipeTaskApp;
import com.quatetra.utility.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad on which a finger draws the signature of the role given under TAG_SIGNATURE. Save writes
 * it as a PNG into the app's files and returns its path under TAG_SIGNATURE.
 */
public class MOESignatureActivity extends BaseActivity {
    /**
     * TAG_SIGNATURE is the extra key in both directions: the caller passes the role under it, and
     * the result carries the saved path under it.
     */
    public static String TAG_SIGNATURE = "Signature";
    public static String TAG_SUPERVISOR = "Supervisor";
    public static String TAG_CLIENT = "Client";

    private String mRole;
    private SignaturePad mSignaturePad;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        // Only TAG_CLIENT gives the M.A title; TAG_SUPERVISOR, any other value or a missing extra
        // all show the supervisor title.
        mRole = getIntent().getStringExtra(TAG_SIGNATURE);
        ((TextView) findViewById(R.id.txtSignatureTitle)).setText(
                TAG_CLIENT.equals(mRole) ? "M.A signature" : "Supervisor signature");

        mSignaturePad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.frmSignature)).addView(mSignaturePad);

        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSignature();
            }
        });
    }

    private void saveSignature() {
        if (mSignaturePad.isBlank()) {
            Toast.makeText(SwipeTaskApp.getAppContext(), "Please sign before saving", Toast.LENGTH_LONG).show();
            return;
        }
        // The role and the current milliseconds name the file, so each save writes a new file,
        // such as signature_Client_ followed by the time and .png.
        File file = new File(getFilesDir(), "signature_" + mRole + "_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream even when compress fails; on an IOException the
        // message is shown and the screen stays open with no result set.
        try (FileOutputStream out = new FileOutputStream(file)) {
            mSignaturePad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(SwipeTaskApp.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(TAG_SIGNATURE, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Keeps every stroke of the finger as one path, drawn black on white.
     */
    private static class SignaturePad extends View {
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The pad counts as blank until a move arrives: a tap with no move sets a start point but
         * leaves mBlank true, so Save refuses it.
         */
        private boolean mBlank = true;

        SignaturePad(Context context) {
            super(context);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(6f);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPath.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mPath.lineTo(event.getX(), event.getY());
                mBlank = false;
            }
            // Each event, ACTION_UP included, returns true, so the view keeps receiving the rest
            // of a gesture after ACTION_DOWN.
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        void clear() {
            mPath.reset();
            mBlank = true;
            invalidate();
        }

        boolean isBlank() {
            return mBlank;
        }

        Bitmap getBitmap() {
            // The max with 1 keeps a view that has not been laid out (0 by 0) from making
            // createBitmap throw; the white fill goes in before draw paints the path.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            draw(canvas);
            return bitmap;
        }
    }
}
