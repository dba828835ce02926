package com.sellevo.signedblock.reply;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.main.MainScreens;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Received contracts: log in, open the Contracts tab and tap a contract's row, as a user would. */
public abstract class ReplyScreens extends MainScreens {
    protected static final String PROCESS = "api/certificate/getSealingProcess";
    /** Held so the level sticks: the app's DEBUG body logging would bury the test's output. */
    private static final java.util.logging.Logger OKHTTP_LOG = java.util.logging.Logger.getLogger("okhttp3");

    static {
        OKHTTP_LOG.setLevel(java.util.logging.Level.WARNING);
    }

    /**
     * The contract list with sealApproval false, as contracts that are not seal-control
     * applications: seed-main.json (issue 9's) marks nine of ten true, which routes every one to
     * WaitProcessActivity (ContractListViewModel.startContract) whatever its status.
     */
    private static void asSentContracts() throws Exception {
        try (InputStreamReader in = new InputStreamReader(ReplyScreens.class.getClassLoader()
                .getResourceAsStream("com/sellevo/signedblock/stub/seed-main.json"), StandardCharsets.UTF_8)) {
            JsonArray list = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("answers").getAsJsonArray(LIST);
            for (JsonElement contract : list) {
                ((JsonObject) contract).addProperty("sealApproval", false);
                // signed by the user in person (sealing type 1): WaitMeSignActivity with an
                // enterprise's ride seal keeps relaying out its pages under the host
                if ("C0005".equals(((JsonObject) contract).get("id").getAsString())) {
                    ((JsonObject) contract).addProperty("sealingType", 1);
                    ((JsonObject) contract).addProperty("sealingBodyId", "10001");
                }
            }
            SERVER.answer(LIST, list.toString().replace("{server}", SERVER.url()));
        }
    }

    /** The shown texts of the latest pop-up window. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the view under root that shows this text. */
    protected static void tapText(View root, String text) {
        for (android.widget.TextView t : shown(root, android.widget.TextView.class)) {
            if (t.getText().toString().equals(text)) {
                t.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** Logs in with location on, taps the Contracts tab and the row of the named contract; returns the screen it opens. */
    protected <T extends Activity> T openContract(String name, Class<T> screen) throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // a phone with free space, so the contract's PDF can be downloaded
        ShadowStatFs.registerStats("/", 100_000, 50_000, 50_000);
        asSentContracts();
        MainActivity main = logIn();
        click(main, R.id.main_tv_contract);
        RecyclerView list = listWith(main.getWindow().getDecorView(), "Lease agreement");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((ContractListBean) adapter.getData().get(i)).getContractName())) position = i + adapter.getHeaderLayoutCount();
        }
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        T opened = follow(screen);
        idle();
        return opened;
    }
}
