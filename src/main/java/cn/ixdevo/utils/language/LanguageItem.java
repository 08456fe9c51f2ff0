/*
 * Plain serializable holder for one entry in the language list: a display name, the Locale it
 * switches to, and a selected flag that the list view sets and reads to decide which checkbox is
 * ticked.
 */
package cn.ixdevo.utils.language;

import java.io.Serializable;
import java.util.Locale;

/**
 * 语言实体类
 */
public class LanguageItem implements Serializable {

    /** 语言名称 */
    private String languageName;
    /** 语言类型 */
    private Locale languageType;
    /** 是否选中 */
    private boolean isSelet;

    /**
     * Leaves name and locale null and the flag false; the adapter's getSelect returns such an
     * empty item when no entry is selected.
     */
    public LanguageItem() {

    }

    public LanguageItem(String languageName, Locale languageType, boolean isSelet){
        this.languageName=languageName;
        this.languageType=languageType;
        this.isSelet=isSelet;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public Locale getLanguageType() {
        return languageType;
    }

    public void setLanguageType(Locale languageType) {
        this.languageType = languageType;
    }

    /**
     * True only for the entry whose checkbox should show as ticked; viewData and the adapter's
     * listener set it.
     */
    public boolean isSelet() {
        return isSelet;
    }

    public void setSelet(boolean isSelet) {
        this.isSelet = isSelet;
    }
}
