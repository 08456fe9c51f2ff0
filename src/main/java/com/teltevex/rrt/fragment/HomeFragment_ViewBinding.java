/*
 * Connects a HomeFragment to its layout. The constructor finds each required view under source by
 * resource id and stores it in a field of the fragment. For eight of those views, it keeps the
 * view in a private field and attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind undoes this in turn. It nulls the fragment's view fields, removes
 * the eight listeners through the stored views, and drops those references. The two calls must
 * pair: construct once, then unbind once, since a second unbind throws.
 */
package com.teltevex.rrt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.util.pagestatus.PageStatus;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its being null is how unbind detects that it has
   * already run.
   */
  private HomeFragment target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can detach its listener even
   * after the fragment's own fields are nulled. Fields are assigned in a different order from the
   * order they are declared in.
   */
  private View view2131296391;

  private View view2131297363;

  private View view2131297534;

  private View view2131297590;

  private View view2131297531;

  private View view2131297147;

  private View view2131296389;

  private View view2131297364;

  /**
   * Every lookup is "required": if an id is missing from source or has another type, it fails with
   * an exception naming the described field. The fragment is then left partly bound.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast to the field's type, saved in its private
    // field for unbind, and then given a listener.
    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeApplist = Utils.findRequiredViewAsType(source, R.id.home_applist, "field 'homeApplist'", RecyclerView.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.home_head_text, "field 'headText'", TextView.class);
    target.welcome_Text = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcome_Text'", TextView.class);
    target.select_Teacher = Utils.findRequiredViewAsType(source, R.id.select_teacher, "field 'select_Teacher'", TextView.class);
    target.select_Student = Utils.findRequiredViewAsType(source, R.id.select_student, "field 'select_Student'", TextView.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    target.rvTeach = Utils.findRequiredViewAsType(source, R.id.rv_teach, "field 'rvTeach'", RecyclerView.class);
    target.rvStudyInfo = Utils.findRequiredViewAsType(source, R.id.rv_study_info, "field 'rvStudyInfo'", RecyclerView.class);
    target.rvHotCircle = Utils.findRequiredViewAsType(source, R.id.rv_hot_circle, "field 'rvHotCircle'", RecyclerView.class);
    // The description names both the field and onViewClicked, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.rv_select_student, "field 'rv_Select_student' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout; any other type fails here instead
    // of at first use.
    target.rv_Select_student = Utils.castView(view, R.id.rv_select_student, "field 'rv_Select_student'", RelativeLayout.class);
    view2131297363 = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one. A quick double tap then reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call this same method, so v, the clicked view, is the only way it
        // can tell which one was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_select_teacher, "field 'rv_Select_teacher' and method 'onViewClicked'");
    target.rv_Select_teacher = Utils.castView(view, R.id.rv_select_teacher, "field 'rv_Select_teacher'", RelativeLayout.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound to the field only. No listener is attached here, unlike study_More, teach_More,
    // study_Info_More and parent_Teach_More.
    target.hot_Circle_More = Utils.findRequiredViewAsType(source, R.id.hot_circle_more, "field 'hot_Circle_More'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.study_more, "field 'study_More' and method 'onViewClicked'");
    target.study_More = Utils.castView(view, R.id.study_more, "field 'study_More'", LinearLayout.class);
    view2131297534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each PageStatus is bound next to the CardView it sits beside: study, teach, study info, then
    // hot circle.
    target.studyPageStatus = Utils.findRequiredViewAsType(source, R.id.study_pageStatus, "field 'studyPageStatus'", PageStatus.class);
    target.cardStudy = Utils.findRequiredViewAsType(source, R.id.card_study, "field 'cardStudy'", CardView.class);
    target.teachPageStatus = Utils.findRequiredViewAsType(source, R.id.teach_pageStatus, "field 'teachPageStatus'", PageStatus.class);
    target.cardTeach = Utils.findRequiredViewAsType(source, R.id.card_teach, "field 'cardTeach'", CardView.class);
    target.studyinfoPageStatus = Utils.findRequiredViewAsType(source, R.id.studyinfo_pageStatus, "field 'studyinfoPageStatus'", PageStatus.class);
    target.cardStudyInfo = Utils.findRequiredViewAsType(source, R.id.card_study_info, "field 'cardStudyInfo'", CardView.class);
    target.circlePageStatus = Utils.findRequiredViewAsType(source, R.id.circle_pageStatus, "field 'circlePageStatus'", PageStatus.class);
    target.cardHotCircle = Utils.findRequiredViewAsType(source, R.id.card_hot_circle, "field 'cardHotCircle'", CardView.class);
    view = Utils.findRequiredView(source, R.id.teach_more, "field 'teach_More' and method 'onViewClicked'");
    target.teach_More = Utils.castView(view, R.id.teach_more, "field 'teach_More'", LinearLayout.class);
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_info_more, "field 'study_Info_More' and method 'onViewClicked'");
    target.study_Info_More = Utils.castView(view, R.id.study_info_more, "field 'study_Info_More'", LinearLayout.class);
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parent teach list and its PageStatus are bound without listeners; only parent_Teach_More
    // below gets one.
    target.rv_Parent_teach = Utils.findRequiredViewAsType(source, R.id.rv_parent_teach, "field 'rv_Parent_teach'", RecyclerView.class);
    target.ps_Parent_teach_Pagestatus = Utils.findRequiredViewAsType(source, R.id.parent_teach_pageStatus, "field 'ps_Parent_teach_Pagestatus'", PageStatus.class);
    view = Utils.findRequiredView(source, R.id.parent_teach_more, "field 'parent_Teach_More' and method 'onViewClicked'");
    target.parent_Teach_More = Utils.castView(view, R.id.parent_teach_more, "field 'parent_Teach_More'", LinearLayout.class);
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parent_Card_Teach = Utils.findRequiredViewAsType(source, R.id.parent_card_teach, "field 'parent_Card_Teach'", CardView.class);
    // The three image views are bound for display only, with no click handling attached here.
    target.select_Person_img = Utils.findRequiredViewAsType(source, R.id.select_person_img, "field 'select_Person_img'", ImageView.class);
    target.student_Img = Utils.findRequiredViewAsType(source, R.id.student_img, "field 'student_Img'", ImageView.class);
    target.select_Pic = Utils.findRequiredViewAsType(source, R.id.select_pic, "field 'select_Pic'", ImageView.class);
    // The refresh layout is bound with no listener here. Any refresh callback has to be set up by
    // the fragment itself.
    target.head_Smartresh = Utils.findRequiredViewAsType(source, R.id.head_smartrefresh, "field 'head_Smartresh'", SmartRefreshLayout.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_apptype, "field 'card_type'", CardView.class);
    // Both health buttons use the same path as the layout clicks: they are cast to Button, stored
    // for unbind, and forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_lookhealth, "field 'bt_LookHealth' and method 'onViewClicked'");
    target.bt_LookHealth = Utils.castView(view, R.id.bt_lookhealth, "field 'bt_LookHealth'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit_health, "field 'bt_Commit_Health' and method 'onViewClicked'");
    target.bt_Commit_Health = Utils.castView(view, R.id.bt_commit_health, "field 'bt_Commit_Health'", Button.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a later call is refused even if a step below throws.
    this.target = null;

    // Nulling every bound field lets the view tree be freed while the fragment object lives on.
    // Fragment code that reads these fields after unbind gets null.
    target.homeBanner = null;
    target.homeApplist = null;
    target.headText = null;
    target.welcome_Text = null;
    target.select_Teacher = null;
    target.select_Student = null;
    target.rvStudy = null;
    target.rvTeach = null;
    target.rvStudyInfo = null;
    target.rvHotCircle = null;
    target.rv_Select_student = null;
    target.rv_Select_teacher = null;
    target.hot_Circle_More = null;
    target.study_More = null;
    target.studyPageStatus = null;
    target.cardStudy = null;
    target.teachPageStatus = null;
    target.cardTeach = null;
    target.studyinfoPageStatus = null;
    target.cardStudyInfo = null;
    target.circlePageStatus = null;
    target.cardHotCircle = null;
    target.teach_More = null;
    target.study_Info_More = null;
    target.rv_Parent_teach = null;
    target.ps_Parent_teach_Pagestatus = null;
    target.parent_Teach_More = null;
    target.parent_Card_Teach = null;
    target.select_Person_img = null;
    target.student_Img = null;
    target.select_Pic = null;
    target.head_Smartresh = null;
    target.card_type = null;
    target.bt_LookHealth = null;
    target.bt_Commit_Health = null;

    // Listeners are removed through the stored views because the fragment's fields are already
    // null. Each anonymous listener holds target, so this ends the views' references to the
    // fragment.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296389.setOnClickListener(null);
    // After this, the binding holds no views and no fragment, and it cannot be used again.
    view2131296389 = null;
  }
}
