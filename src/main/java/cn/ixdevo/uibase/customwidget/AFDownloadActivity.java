/*
 * Hosts two tabs, downloaded and downloading, as fragments sharing one container. Both tab labels
 * send clicks to switchFragment, which recolours the labels, hides whichever fragments exist, then
 * shows the chosen one, adding it under a fixed tag the first time. The fragment fields cache
 * instances and are refilled from the FragmentManager by tag, so fragments restored after
 * recreation are reused instead of being added twice. The downloaded tab is selected when the
 * screen opens.
 */
package cn.ixdevo.uibase.customwidget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.ixdevo.uibase.AFActivity;
import cn.ixdevo.uibase.R;
import cn.ixdevo.uibase.customwidget.download.DownloadedFragment;
import cn.ixdevo.uibase.customwidget.download.DownloadingFragment;

public class AFDownloadActivity extends AFActivity {
    private TextView tvDownloaded = null;
    private TextView tvDownloading = null;

    private DownloadedFragment downloadedFragment = null;
    private DownloadingFragment downloadingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        tvDownloaded = (TextView) findViewById(R.id.tvDownloaded);
        tvDownloaded.setOnClickListener(clickListener);
        tvDownloading = (TextView) findViewById(R.id.tvDownloading);
        tvDownloading.setOnClickListener(clickListener);

        initData();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are routed by view id, and the names passed on must match the literal strings
            // tested in switchFragment and setTabStyle.
            int viewId = v.getId();
            if (viewId == R.id.tvDownloaded) {
                switchFragment("FRAGMENT_DOWNLOADED");
            } else if (viewId == R.id.tvDownloading) {
                switchFragment("FRAGMENT_DOWNLOADING");
            }
        }
    };

    private void initData() {
        switchFragment("FRAGMENT_DOWNLOADED");
    }

    /**
     * FragmentName must not be null because equals is called on it. An unknown name leaves the
     * label colours as they are, hides both fragments and shows nothing.
     */
    public void switchFragment(String FragmentName) {
        setTabStyle(FragmentName);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag before hiding makes sure a fragment the system restored is hidden too;
        // without this it could stay visible underneath the chosen one.
        if (downloadedFragment == null) {
            downloadedFragment = (DownloadedFragment) fragmentManager.findFragmentByTag("DownloadedFragment");
        }
        if (downloadingFragment == null) {
            downloadingFragment = (DownloadingFragment) fragmentManager.findFragmentByTag("DownloadingFragment");
        }
        // Because everything existing is hidden first, only the fragment shown or added below is
        // visible after commit; e.g. choosing downloading hides the downloaded fragment.
        hideFragment(transaction);

        if (FragmentName.equals("FRAGMENT_DOWNLOADED")) {
            if (downloadedFragment == null) {
                downloadedFragment = new DownloadedFragment();
                // This tag must match the one used in findFragmentByTag above, or each recreation
                // would add another instance.
                transaction.add(R.id.frameContainer, downloadedFragment, "DownloadedFragment");
            }
            else {
                transaction.show(downloadedFragment);
            }
        } else if (FragmentName.equals("FRAGMENT_DOWNLOADING")) {
            if (downloadingFragment == null) {
                downloadingFragment = new DownloadingFragment();
                transaction.add(R.id.frameContainer, downloadingFragment, "DownloadingFragment");
            }
            else {
                transaction.show(downloadingFragment);
            }
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        transaction.commit();
    }

    /**
     * The selected tab's label turns orange_93 and the other black_00; any other name leaves both
     * colours as they are.
     */
    private void setTabStyle(String FragmentName){
        if (FragmentName.equals("FRAGMENT_DOWNLOADED")) {
            tvDownloaded.setTextColor(ContextCompat.getColor(this, R.color.orange_93));
            tvDownloading.setTextColor(ContextCompat.getColor(this, R.color.black_00));
        } else if (FragmentName.equals("FRAGMENT_DOWNLOADING")) {
            tvDownloaded.setTextColor(ContextCompat.getColor(this, R.color.black_00));
            tvDownloading.setTextColor(ContextCompat.getColor(this, R.color.orange_93));
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (downloadedFragment != null) {
            transaction.hide(downloadedFragment);
        }
        if (downloadingFragment != null) {
            transaction.hide(downloadingFragment);
        }
    }
}
