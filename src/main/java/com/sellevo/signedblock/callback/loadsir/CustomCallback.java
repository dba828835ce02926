/*
 * A LoadSir state view inflated from layout_custom. On a reload tap it shows a toast and attaches
 * a click toast to the gift image, and it never lets LoadSir reload.
 */
package com.sellevo.signedblock.callback.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class CustomCallback extends Callback {
    @Override
    protected boolean onReloadEvent(final Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p", Toast.LENGTH_SHORT).show();

        View giftImg = view.findViewById(R.id.iv_gift);
        // A new listener is set on each reload event and replaces the one set before on the same
        // view.
        giftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p", Toast.LENGTH_SHORT).show();
            }
        });
        // Returning true tells LoadSir the event is consumed, so its registered reload listener is
        // not called.
        return true;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_custom;
    }
}
