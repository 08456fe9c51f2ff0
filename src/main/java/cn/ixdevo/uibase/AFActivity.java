/*
 * Base activity that swaps in a language-specific variant of a layout when one exists.
 */
package cn.ixdevo.uibase;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

public class AFActivity extends AppCompatActivity {

    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Example: layout activity_main under an English locale is looked up as activity_main_en;
        // under zh the name stays unchanged.
        String resourceName = getResources().getResourceEntryName(layoutResId);
        String language = getResources().getConfiguration().locale.getLanguage();
        if(!language.equals("zh")){
            resourceName = resourceName + "_" + language;
        }

        int layId = getResources().getIdentifier(resourceName,"layout",this.getPackageName());
        // getIdentifier returns 0 when no layout has that name, so the resource that was passed in
        // is used instead.
        if(layId==0){
            super.setContentView(layoutResId);
        }else {
            super.setContentView(layId);
        }
    }
}
