package com.sellevo.signedblock.reply;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.main.MainScreens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Received contracts: log in, open the Contracts tab and tap a contract's row, as a user would. */
public abstract class ReplyScreens extends MainScreens {
    /**
     * Path of the signing-process call, shared by the reply tests.
     */
    protected static final String PROCESS = "api/certificate/getSealingProcess";
    /** Held so the level sticks: the app's DEBUG body logging would bury the test's output. */
    private static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3");

    static {
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
    }

    /** The shown texts of the latest pop-up window. */
    protected static View popup() {
        // Only the latest pop-up window is reachable. A menu opened earlier is not searched.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the view under root that shows this text. */
    protected static void tapText(View root, String text) {
        for (android.widget.TextView t : shown(root, android.widget.TextView.class)) {
            // The first matching view wins. With two views showing the same text, only the first
            // is tapped.
            if (t.getText().toString().equals(text)) {
                t.performClick();
                // Runs the work the click posted before the caller goes on.
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** Logs in with location on, taps the Contracts tab and the row of the named contract; returns the screen it opens. */
    protected <T extends Activity> T openContract(String name, Class<T> screen) throws Exception {
        // Set before logIn so GPS is on and the camera is granted when the contract screens start.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = logIn();
        click(main, R.id.main_tv_contract);
        // The list is located by a row every contract list has, not by the wanted contract's name.
        RecyclerView list = listWith(main.getWindow().getDecorView(), "Lease agreement");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Adapter positions count header rows, so the data index alone would land on the wrong
            // row. With no match the position stays -1 and the view-holder lookup fails.
            if (name.equals(((ContractListBean) adapter.getData().get(i)).getContractName())) position = i + adapter.getHeaderLayoutCount();
        }
        // View holders exist only for laid-out rows, so the row is scrolled in first.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        T opened = follow(screen);
        // Lets the opened screen run its start-up work before it is returned.
        idle();
        return opened;
    }

    /**
     * The enterprise's seal list the screen opened (request 74): taps the contract seal, chooses
     * "电子签约" and hands the list's answer back to the screen.
     */
    protected static void pickContractSeal(Activity from) throws Exception {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        await("the seal list", () -> (asked[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && SelectTheSealListActivity.class.getName().equals(asked[0].intent.getComponent().getClassName()));
        SelectTheSealListActivity seals = open(SelectTheSealListActivity.class, asked[0].intent);
        awaitCall("api/certificate/chooseSeals");
        RecyclerView rows = seals.findViewById(R.id.seal_select_rv);
        // Row 1 of the seal list is the contract seal.
        item(rows, 1).findViewById(R.id.cl_layout).performClick();
        idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电子签约");
        assertTrue(seals.isFinishing());
        // Robolectric passes no result between activities, so the seal list's result is handed
        // back by hand.
        shadowOf(from).receiveResult(asked[0].intent, shadowOf(seals).getResultCode(), shadowOf(seals).getResultIntent());
        idle();
    }
}
