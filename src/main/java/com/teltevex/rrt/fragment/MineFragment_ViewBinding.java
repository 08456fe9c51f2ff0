/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by resource id
 * in source and stores it in a fragment field. For nine of those views it also installs a click
 * listener that forwards to the fragment's single onViewClicked(View), and keeps the view in its
 * own field. unbind reverses all of this by clearing the fragment's view fields and detaching
 * those nine listeners. The fields are filled only once the constructor returns, unbind may run
 * only once per binding, and the fragment must not use any bound field after unbind.
 */
package com.teltevex.rrt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which also marks the binding as already
     * cleared.
     */
    private MineFragment target;

    /**
     * Each of these nine fields holds one view that received a click listener, kept so unbind can
     * remove exactly those listeners; views bound without a listener are not stored here.
     */
    private View view2131296390;
    private View view2131297158;
    private View view2131297327;
    private View view2131297332;
    private View view2131297329;
    private View view2131297333;
    private View view2131297342;
    private View view2131297355;
    private View view2131297303;

    /**
     * Must run on the main thread against the fragment's inflated root view, before the fragment
     * reads any of the fields it fills.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception whose message carries the given description if
        // the id is missing from source or the view has the wrong type, so a layout change
        // surfaces here rather than as a later null field.
        target.infoLoginnumImg = Utils.findRequiredViewAsType(source, R.id.info_loginnum_img, "field 'infoLoginnumImg'", ImageView.class);
        target.infoLgoinnumText = Utils.findRequiredViewAsType(source, R.id.info_lgoinnum_text, "field 'infoLgoinnumText'", TextView.class);
        target.login_id_text = Utils.findRequiredViewAsType(source, R.id.login_loginid, "field 'login_id_text'", TextView.class);
        target.rvLoginNum = Utils.findRequiredViewAsType(source, R.id.rv_login_num, "field 'rvLoginNum'", RelativeLayout.class);
        target.infoLogihead = Utils.findRequiredViewAsType(source, R.id.info_logihead, "field 'infoLogihead'", ImageView.class);
        target.headImgBack = Utils.findRequiredViewAsType(source, R.id.head_img_back, "field 'headImgBack'", ImageView.class);
        target.infoLogincardImg = Utils.findRequiredViewAsType(source, R.id.info_logincard_img, "field 'infoLogincardImg'", ImageView.class);
        target.infoLgoincardText = Utils.findRequiredViewAsType(source, R.id.info_lgoincard_text, "field 'infoLgoincardText'", TextView.class);
        target.loginTypeText = Utils.findRequiredViewAsType(source, R.id.login_type_text, "field 'loginTypeText'", TextView.class);
        target.threeLayout = Utils.findRequiredViewAsType(source, R.id.three_layout, "field 'threeLayout'", LinearLayout.class);
        target.infoMaincard = Utils.findRequiredViewAsType(source, R.id.info_maincard, "field 'infoMaincard'", CardView.class);
        target.mine_Head_pic = Utils.findRequiredViewAsType(source, R.id.mine_head_pic, "field 'mine_Head_pic'", ImageView.class);
        // A view that is both a field and a click target is looked up once untyped, then cast for
        // the field, so the same instance gets the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
        target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
        view2131296390 = view;
        // The debouncing listener drops clicks that come too quickly after one another before
        // calling doClick, so a fast double tap on this button reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine click targets call the same onViewClicked, so the fragment must tell
                // them apart by the id of p0. For example, tapping the sex row passes the
                // rvLoginSex view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_headimg, "field 'person_Headimg' and method 'onViewClicked'");
        target.person_Headimg = Utils.castView(view, R.id.person_headimg, "field 'person_Headimg'", RelativeLayout.class);
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLoginnameImg = Utils.findRequiredViewAsType(source, R.id.info_loginname_img, "field 'infoLoginnameImg'", ImageView.class);
        target.infoLgoinnameText = Utils.findRequiredViewAsType(source, R.id.info_lgoinname_text, "field 'infoLgoinnameText'", TextView.class);
        target.loginNameText = Utils.findRequiredViewAsType(source, R.id.login_name_text, "field 'loginNameText'", TextView.class);
        target.nameImgBack = Utils.findRequiredViewAsType(source, R.id.name_img_back, "field 'nameImgBack'", ImageView.class);
        // Only some rows get a click handler; for example, the name row does, while the phone,
        // email, version and login-number rows further down are bound as plain fields with no
        // listener.
        view = Utils.findRequiredView(source, R.id.rv_login_name, "field 'rvLoginName' and method 'onViewClicked'");
        target.rvLoginName = Utils.castView(view, R.id.rv_login_name, "field 'rvLoginName'", RelativeLayout.class);
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLoginsexImg = Utils.findRequiredViewAsType(source, R.id.info_loginsex_img, "field 'infoLoginsexImg'", ImageView.class);
        target.infoLgoinsexText = Utils.findRequiredViewAsType(source, R.id.info_lgoinsex_text, "field 'infoLgoinsexText'", TextView.class);
        target.loginSexText = Utils.findRequiredViewAsType(source, R.id.login_sex_text, "field 'loginSexText'", TextView.class);
        target.sexImgBack = Utils.findRequiredViewAsType(source, R.id.sex_img_back, "field 'sexImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_login_sex, "field 'rvLoginSex' and method 'onViewClicked'");
        target.rvLoginSex = Utils.castView(view, R.id.rv_login_sex, "field 'rvLoginSex'", RelativeLayout.class);
        view2131297332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLoginphoneImg = Utils.findRequiredViewAsType(source, R.id.info_loginphone_img, "field 'infoLoginphoneImg'", ImageView.class);
        target.infoLgoinphoneText = Utils.findRequiredViewAsType(source, R.id.info_lgoinphone_text, "field 'infoLgoinphoneText'", TextView.class);
        target.loginPhoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_text, "field 'loginPhoneText'", TextView.class);
        // Bound without a listener, so a tap on this row reaches no handler from this binding, and
        // unbind only nulls the field.
        target.rvLoginPhone = Utils.findRequiredViewAsType(source, R.id.rv_login_phone, "field 'rvLoginPhone'", RelativeLayout.class);
        target.infoLoginemailImg = Utils.findRequiredViewAsType(source, R.id.info_loginemail_img, "field 'infoLoginemailImg'", ImageView.class);
        target.infoLgoinemailText = Utils.findRequiredViewAsType(source, R.id.info_lgoinemail_text, "field 'infoLgoinemailText'", TextView.class);
        target.loginEmialText = Utils.findRequiredViewAsType(source, R.id.login_emial_text, "field 'loginEmialText'", TextView.class);
        target.rvLoginEmail = Utils.findRequiredViewAsType(source, R.id.rv_login_email, "field 'rvLoginEmail'", RelativeLayout.class);
        target.infoLoginuppwdImg = Utils.findRequiredViewAsType(source, R.id.info_loginuppwd_img, "field 'infoLoginuppwdImg'", ImageView.class);
        target.infoLgoinuppwdText = Utils.findRequiredViewAsType(source, R.id.info_lgoinuppwd_text, "field 'infoLgoinuppwdText'", TextView.class);
        target.loginUppwdText = Utils.findRequiredViewAsType(source, R.id.login_uppwd_text, "field 'loginUppwdText'", TextView.class);
        target.uppwdImgBack = Utils.findRequiredViewAsType(source, R.id.uppwd_img_back, "field 'uppwdImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_login_uppwd, "field 'rvLoginUppwd' and method 'onViewClicked'");
        target.rvLoginUppwd = Utils.castView(view, R.id.rv_login_uppwd, "field 'rvLoginUppwd'", RelativeLayout.class);
        view2131297333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLoginversionImg = Utils.findRequiredViewAsType(source, R.id.info_loginversion_img, "field 'infoLoginversionImg'", ImageView.class);
        target.infoLgoinversionText = Utils.findRequiredViewAsType(source, R.id.info_lgoinversion_text, "field 'infoLgoinversionText'", TextView.class);
        target.loginVersionText = Utils.findRequiredViewAsType(source, R.id.login_version_text, "field 'loginVersionText'", TextView.class);
        target.rvLoginVersion = Utils.findRequiredViewAsType(source, R.id.rv_login_version, "field 'rvLoginVersion'", RelativeLayout.class);
        target.headText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headText'", TextView.class);
        // This row's stored view is the one the field order lists between the sex and password
        // rows, so the fields above are not in the order they are assigned here.
        view = Utils.findRequiredView(source, R.id.rv_login_personcard, "field 'rvLoginPersoncard' and method 'onViewClicked'");
        target.rvLoginPersoncard = Utils.castView(view, R.id.rv_login_personcard, "field 'rvLoginPersoncard'", RelativeLayout.class);
        view2131297329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoNicknameImg = Utils.findRequiredViewAsType(source, R.id.info_nickname_img, "field 'infoNicknameImg'", ImageView.class);
        target.infoNicknameText = Utils.findRequiredViewAsType(source, R.id.info_nickname_text, "field 'infoNicknameText'", TextView.class);
        target.nicknameText = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nicknameText'", TextView.class);
        target.nicknameImgBack = Utils.findRequiredViewAsType(source, R.id.nickname_img_back, "field 'nicknameImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_nick_name, "field 'rvNickName' and method 'onViewClicked'");
        target.rvNickName = Utils.castView(view, R.id.rv_nick_name, "field 'rvNickName'", RelativeLayout.class);
        view2131297342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoRealnicknameImg = Utils.findRequiredViewAsType(source, R.id.info_realnickname_img, "field 'infoRealnicknameImg'", ImageView.class);
        target.infoRealnicknameText = Utils.findRequiredViewAsType(source, R.id.info_realnickname_text, "field 'infoRealnicknameText'", TextView.class);
        target.realnicknameText = Utils.findRequiredViewAsType(source, R.id.realnickname_text, "field 'realnicknameText'", TextView.class);
        target.realnicknameImgBack = Utils.findRequiredViewAsType(source, R.id.realnickname_img_back, "field 'realnicknameImgBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rv_realnickname, "field 'rvRealnickname' and method 'onViewClicked'");
        target.rvRealnickname = Utils.castView(view, R.id.rv_realnickname, "field 'rvRealnickname'", RelativeLayout.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Some field names differ from their ids in case or spelling, for example sfImg from
        // sfimg, so a rename must change the annotation target and the layout id separately.
        target.sfImg = Utils.findRequiredViewAsType(source, R.id.sfimg, "field 'sfImg'", ImageView.class);
        target.group_Type_text = Utils.findRequiredViewAsType(source, R.id.group_type_text, "field 'group_Type_text'", TextView.class);
        // Last clickable view; from here on, all nine listener fields are set, which unbind relies
        // on when it calls setOnClickListener on each without a null check.
        view = Utils.findRequiredView(source, R.id.rv_clear_chache, "field 'rv_Clear_chache' and method 'onViewClicked'");
        target.rv_Clear_chache = Utils.castView(view, R.id.rv_clear_chache, "field 'rv_Clear_chache'", RelativeLayout.class);
        view2131297303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Once this line runs, every fragment field handled by unbind has been assigned from
        // source.
        target.Clear_text = Utils.findRequiredViewAsType(source, R.id.clear_chache_stext, "field 'Clear_text'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call through to this method, as the CallSuper
     * annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind, or one on a binding already cleared, throws here before any field is
        // touched, so release code must call it exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that, even if a later step throws, the binding is marked as
        // used and will not run again.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment object lives on, for example across a view recreation; code reading these
        // fields afterwards sees null until a new binding runs.
        target.infoLoginnumImg = null;
        target.infoLgoinnumText = null;
        target.login_id_text = null;
        target.rvLoginNum = null;
        target.infoLogihead = null;
        target.headImgBack = null;
        target.infoLogincardImg = null;
        target.infoLgoincardText = null;
        target.loginTypeText = null;
        target.threeLayout = null;
        target.infoMaincard = null;
        target.mine_Head_pic = null;
        target.btExit = null;
        target.person_Headimg = null;
        target.infoLoginnameImg = null;
        target.infoLgoinnameText = null;
        target.loginNameText = null;
        target.nameImgBack = null;
        target.rvLoginName = null;
        target.infoLoginsexImg = null;
        target.infoLgoinsexText = null;
        target.loginSexText = null;
        target.sexImgBack = null;
        target.rvLoginSex = null;
        target.infoLoginphoneImg = null;
        target.infoLgoinphoneText = null;
        target.loginPhoneText = null;
        target.rvLoginPhone = null;
        target.infoLoginemailImg = null;
        target.infoLgoinemailText = null;
        target.loginEmialText = null;
        target.rvLoginEmail = null;
        target.infoLoginuppwdImg = null;
        target.infoLgoinuppwdText = null;
        target.loginUppwdText = null;
        target.uppwdImgBack = null;
        target.rvLoginUppwd = null;
        target.infoLoginversionImg = null;
        target.infoLgoinversionText = null;
        target.loginVersionText = null;
        target.rvLoginVersion = null;
        target.headText = null;
        target.rvLoginPersoncard = null;
        target.infoNicknameImg = null;
        target.infoNicknameText = null;
        target.nicknameText = null;
        target.nicknameImgBack = null;
        target.rvNickName = null;
        target.infoRealnicknameImg = null;
        target.infoRealnicknameText = null;
        target.realnicknameText = null;
        target.realnicknameImgBack = null;
        target.rvRealnickname = null;
        target.sfImg = null;
        target.group_Type_text = null;
        target.rv_Clear_chache = null;
        target.Clear_text = null;

        // The anonymous listeners capture the constructor's final target parameter, not
        // this.target, so the views would keep the fragment reachable until each listener is
        // removed here.
        this.view2131296390.setOnClickListener(null);
        this.view2131296390 = null;
        this.view2131297158.setOnClickListener(null);
        this.view2131297158 = null;
        this.view2131297327.setOnClickListener(null);
        this.view2131297327 = null;
        this.view2131297332.setOnClickListener(null);
        this.view2131297332 = null;
        this.view2131297333.setOnClickListener(null);
        this.view2131297333 = null;
        this.view2131297329.setOnClickListener(null);
        this.view2131297329 = null;
        this.view2131297342.setOnClickListener(null);
        this.view2131297342 = null;
        this.view2131297355.setOnClickListener(null);
        this.view2131297355 = null;
        this.view2131297303.setOnClickListener(null);
        this.view2131297303 = null;
    }
}
