/*
 * Supplies a fragment whose view is only the pay_external layout, inflated without attaching it to
 * the container so the fragment manager can add it.
 */
package com.sellevo.signedblock.alipay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellevo.signedblock.R;

public class ExternalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.pay_external, container, false);
    }

}
