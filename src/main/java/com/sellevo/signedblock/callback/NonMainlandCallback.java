/*
 * Declares front and back triggers, a setResult that gets an Intent with the image, button and
 * label views, and a commit that also passes the personnel-type view.
 */
package com.sellevo.signedblock.callback;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public interface NonMainlandCallback {
    void identifyFront();

    void identifyBack();

    void setResult(Intent data, ImageView ivFront, ImageView ivBack, Button btCommit, TextView tvIdentifyFront, TextView tvIdentifyBack);

    void commit(TextView tvPersonnelType, EditText etName, EditText etIdNumber);
}
