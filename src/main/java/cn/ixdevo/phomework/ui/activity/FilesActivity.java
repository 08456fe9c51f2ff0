/*
 * Shows a vertical list of ZlListEntity attachments passed in through the launching Intent, and
 * opens the one the user taps. onCreate reads the serializable "list" extra along with "tjzt",
 * "xsID" and "title". initView then binds the list to a PreDataAdapter, sends item taps to
 * OpenAttachmentUtils and sets up the title bar. The tap handler looks up items in files by the
 * adapter's index, so files must stay in step with what the adapter shows.
 */
package cn.ixdevo.phomework.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.phomework.R;
import cn.ixdevo.phomework.ui.adapter.BaseRecyclerViewAdapter;
import cn.ixdevo.phomework.ui.adapter.PreDataAdapter;
import cn.ixdevo.phomework.utils.OpenAttachmentUtils;

import java.util.ArrayList;
import java.util.List;

public class FilesActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_preview_files;
    private PreDataAdapter mAdapter;

    /**
     * Starts as an empty list and is used as-is when the Intent carries no extras at all.
     */
    private List<ZlListEntity> files = new ArrayList<>();
    /**
     * Only compared with "0", to decide whether the right-hand title text is visible.
     */
    private String tjzt;
    private String xsID;
    private String title;

    //title
    private TextView tv_title_text;
    private TextView tv_title_right_text;
    private ImageView title_right_text_icon;
    private LinearLayout ll_left_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_p);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unchecked cast: the sender must have put a List of ZlListEntity under "list", and a
            // value of any other type fails here with a ClassCastException.
            files = (List<ZlListEntity>) extras.getSerializable("list");
            tjzt = extras.getString("tjzt");
            xsID = extras.getString("xsID");
            title = extras.getString("title");
        }

        // Runs after the extras are read, because initView passes files, tjzt and title to the
        // views.
        initView();
    }

    private void initView() {

        rv_preview_files = (RecyclerView) findViewById(R.id.rv_preview_files);

        mAdapter = new PreDataAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_preview_files.setLayoutManager(manager);
        rv_preview_files.setAdapter(mAdapter);

        mAdapter.setList(files);
        // index is the tapped row's position in the adapter and is used directly as a position in
        // files, so both must hold the same items in the same order.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.ICallBack() {
            @Override
            public void OnItemClickListener(android.view.View v, Object position, int index) {
                // Passes the item's getZldz, getZldznew and getZlmc values unchanged to the shared
                // OpenAttachmentUtils instance, with this activity as the context.
                OpenAttachmentUtils.getInstance().openFile(files.get(index).getZldz(), files.get(index).getZldznew(),
                        files.get(index).getZlmc(), FilesActivity.this);
            }
        });

        title_right_text_icon = (ImageView) findViewById(R.id.title_right_text_icon);
        // The right-hand title icon is always hidden on this screen.
        title_right_text_icon.setVisibility(android.view.View.GONE);

        tv_title_right_text = (TextView) findViewById(R.id.tv_title_right_text);
        // The right-hand text shows only when tjzt is exactly "0"; a null or any other value hides
        // it, and calling "0".equals avoids a null check.
        if ("0".equals(tjzt)) {
            tv_title_right_text.setVisibility(android.view.View.VISIBLE);
        } else {
            tv_title_right_text.setVisibility(android.view.View.GONE);
        }

        ll_left_layout = (LinearLayout) findViewById(R.id.ll_left_layout);
        ll_left_layout.setOnClickListener(this);

        tv_title_text = (TextView) findViewById(R.id.tv_title_text);
        // A null title, from missing extras or a missing "title" key, leaves the title text empty.
        tv_title_text.setText(title);
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the left title area is registered with this listener, and tapping it just closes
        // the screen.
        if (v.getId() == R.id.ll_left_layout) {
            finish();
        }
    }
}
