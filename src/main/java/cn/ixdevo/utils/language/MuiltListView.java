/*
 * Shows a list of languages as rows with checkboxes and keeps exactly one row ticked, the one
 * matching the app's current locale. Callers pass the entries to viewData, which marks the match,
 * and then call viewAdapter, which builds the adapter from the stored list, so viewData must come
 * first. Ticking a row clears every flag, marks that entry, reports it to the registered listener
 * and redraws the list. Applying a choice goes through setLanguage, which hands the entry's Locale
 * to LanguageUtil.
 */
package cn.ixdevo.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixdevo.utils.LanguageUtil;
import cn.ixdevo.utils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言切换控件
 */
public class MuiltListView extends ListView {

    /** 上下文 */
    private Context mContext;
    /** 数据源 */
    private List<LanguageItem> itemList;
    /** 选择回调 */
    private OnlangeuageSelectListener listener;

    public MuiltListView(Context context){
        this(context,null);
    }

    public MuiltListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MuiltListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext=context;
    }

    /**
     * 数据处理
     */
    public MuiltListView viewData(List<LanguageItem> list){
        Resources resources = mContext.getApplicationContext().getResources();//获得res资源对象
        resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Locale.equals compares language, country and variant, so an entry for zh_CN is not
        // marked when the current locale is plain zh.
        for(LanguageItem item :list){
            //比较当前系统的语言设置(config中的locale对象)与item中的是否匹配,匹配的话设置的isSelet为true,isSelet表示view中哪个checkbox被选中
            if (item.getLanguageType().equals(config.locale)){
                item.setSelet(true);
            }else{
                item.setSelet(false);
            }
        }
        // The same list object is kept and later shared with the adapter, so flag changes made by
        // the adapter are visible here.
        itemList=list;
        return this;
    }

    /**
     * 设置语言
     */
    public void setLanguage(LanguageItem item){
        // A null entry is ignored and no language change is made.
        if(item==null){
            return;
        }
        item.getLanguageName();
        LanguageUtil.updateLanguage(mContext,item.getLanguageType());
    }

    /**
     * 设置适配器
     */
    public MuiltListView viewAdapter(){
        // Hands over the list stored by viewData; the adapter holds the same list object, not a
        // copy.
        setAdapter(new languageAdapter(mContext, itemList));
        return this;
    }

    /**
     * 数据适配器
     */
    class languageAdapter extends BaseAdapter {
        private List<LanguageItem> itemList=new ArrayList<LanguageItem>();
        private Context context;

        public languageAdapter(Context context, List<LanguageItem> itemList) {
            this.itemList=itemList;
            this.context=context;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public LanguageItem getItem(int i) {
            return itemList.get(i);
        }

        /**
         * Scans the whole list and keeps the last flagged entry, so with several flags set the
         * later one wins.
         */
        public LanguageItem getSelect(){
            LanguageItem item=new LanguageItem();
            for(LanguageItem adapterItem:itemList){
                if(adapterItem.isSelet()){
                    item=adapterItem;
                }
            }
            return item;
        }

        public void cancleSelect(){
            for(LanguageItem adapterItem:itemList){
                adapterItem.setSelet(false);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            MyViewHold hold=new MyViewHold();
            // A new row is inflated on every call, so each row gets fresh checkbox state and a
            // fresh listener.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_language,viewGroup,false);
            hold.languageName= (TextView) convertView.findViewById(R.id.tv_language_name);
            hold.cbSelect= (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(hold);
            final LanguageItem item=getItem(i);
            hold.languageName.setText(item.getLanguageName());
            // The ticked row's checkbox is made unclickable, so the user cannot untick the current
            // choice and leave nothing selected.
            if (item.isSelet()){
                hold.cbSelect.setChecked(true);
                hold.cbSelect.setClickable(false);
            }else {
                hold.cbSelect.setChecked(false);
                hold.cbSelect.setClickable(true);
            }

            // The listener is attached after setChecked above, so drawing a row does not fire the
            // callback.
            hold.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Clearing all flags before setting this one keeps at most one entry selected;
                    // when b is false the listener still receives the item, now unflagged.
                    cancleSelect();
                    if (b) item.setSelet(true);
                    // A listener must be registered before the user toggles a checkbox, since
                    // every change calls it.
                    listener.langeuageSelect(item);
                    notifyDataSetChanged();//通知列表数据发生改变
                }
            });
            return convertView;
        }

    }


    /**
     * 设置回调监听
     */
    public void setOnlangeuageSelectListener(OnlangeuageSelectListener listener){
        this.listener=listener;
    }

    public interface OnlangeuageSelectListener{
        void langeuageSelect(LanguageItem item);
    }

    class MyViewHold {
        public TextView languageName;
        public CheckBox cbSelect;
    }
}
