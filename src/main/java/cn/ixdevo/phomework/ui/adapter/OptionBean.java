package cn.ixdevo.phomework.ui.adapter;

/**
 * One answer option of a photo homework question: its text, its id and "true" when chosen.
 */
public class OptionBean {
    private String text;
    private String textID;
    private String isSelect;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextID(String textID) {
        this.textID = textID;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
