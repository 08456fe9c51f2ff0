/*
 * Lets the user choose between Chinese and English. initData builds the two-item list and initView
 * binds that list to the MuiltListView. Picking an item stores it and reveals the confirm control.
 * Confirming applies the item to the list view, stores a language code through SPStore, and
 * restarts the main screen in a new task.
 */
package cn.ixdevo.more.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixdevo.more.R;
import cn.ixdevo.storage.sharepreference.SPStore;
import cn.ixdevo.utils.Logger;
import cn.ixdevo.utils.language.LanguageItem;
import cn.ixdevo.utils.language.MuiltListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Description：切换语言
 */
public class LanguageActivity extends MoreBaseActivity {

    private final String TAG = LanguageActivity.class.getSimpleName();

    private Logger logger = Logger.getLogger();

    private LinearLayout set_back;
    private TextView tvConfig;
    private MuiltListView mlvLanguage;
    private ArrayList<LanguageItem> mItemList;
    private LanguageItem selectItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // initData has to run first, because initView hands mItemList to the list view.
        initData();
        initView();
    }

    /**
     * 绑定控件并设置监听
     */
    private void initView() {
        set_back = (LinearLayout) findViewById(R.id.set_back);
        set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfig = (TextView) findViewById(R.id.tv_config);
        mlvLanguage = (MuiltListView) findViewById(R.id.mlv_language);
        // The confirm control stays hidden until the select listener runs, and that listener sets
        // selectItem, so selectItem is filled before this handler can be clicked.
        tvConfig.setVisibility(View.GONE);
        tvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlvLanguage.setLanguage(selectItem);
                // The stored code is 1001 only when the item's name equals "中文"; any other item,
                // such as English, stores 1002.
                if (selectItem.getLanguageName().equals("中文")) {
                    SPStore.putInt(getApplicationContext(), "language_type", 1001);
                } else {
                    SPStore.putInt(getApplicationContext(), "language_type", 1002);
                }

                Intent intent = new Intent();
                intent.setAction("com.ui.MainActivity");
                // NEW_TASK together with CLEAR_TASK removes the existing task's activities,
                // including this one, so the main screen starts in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        //绑定适配器
        mlvLanguage.viewData(mItemList).viewAdapter().setOnlangeuageSelectListener(new MuiltListView.OnlangeuageSelectListener() {
            @Override
            public void langeuageSelect(LanguageItem item) {
                tvConfig.setVisibility(View.VISIBLE);
                // Holds the latest pick for the confirm handler; a later pick replaces it.
                selectItem = item;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mItemList = new ArrayList<>();
        // Chinese goes first and English second; each item carries its Locale along with its
        // display name.
        LanguageItem mechineseLanguage = new LanguageItem("中文", Locale.CHINA, false);
        LanguageItem mengLanguage = new LanguageItem("English", Locale.ENGLISH, false);
        mItemList.add(mechineseLanguage);
        mItemList.add(mengLanguage);
    }
}
