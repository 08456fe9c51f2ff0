/*
 * Reshapes homework answer and question entities in place. changeDTSC divides each answer's dtsc
 * by 1000 and rounds up, then returns the same object. tranStList replaces every question of type
 * "06" with one entry per sub-question, inserted where the parent stood, each with the parent's
 * stem prefixed to its own. The list passed in is modified and returned; null or empty input
 * yields a new empty list.
 */
package cn.ixdevo.homework.utils;

import cn.ixdevo.appsupport.interfaces.entity.homework.BddaanListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.DaannrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.homework.ui.widget.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityUtil {

    public static DaannrEntity changeDTSC(DaannrEntity daannrEntity) {
        List<BddaanListEntity> bddaanList = daannrEntity.getBddaanList();
        for (BddaanListEntity bddaanListEntity : bddaanList) {
            double dtsc = bddaanListEntity.getDtsc();
            // Example: 1500 becomes 1.5 and then 2; 1000 stays 1; 0 stays 0.
            int ceil = (int) Math.ceil( dtsc / 1000);
            bddaanListEntity.setDtsc(ceil);
        }

        return daannrEntity;
    }

    public static List<StListEntity> tranStList(List<StListEntity> stList) {
        if(stList==null||stList.size()==0){
            return new ArrayList<>();
        }
        for (int i = 0; i < stList.size(); i++) {
            StListEntity stListEntity = stList.get(i);
            // The parent is removed at i and its children are inserted at i, i+1, and so on.
            // Example: [A, P(2 subs), B] becomes [A, C1, C2, B]; i then advances to 2, so C2 and
            // then B are examined next. With no children, i-- makes the element that slid into
            // slot i get checked.
            if (stListEntity.getTmlx().equals("06")) {
                stList.remove(i);
                List<StxtListEntity> stxtList = stListEntity.getStnr().getStxtList();
                String s = stListEntity.getStnr().getSttg();
                for (int i1 = 0; i1 < stxtList.size(); i1++) {
                    StxtListEntity  st = stxtList.get(i1);

                    StListEntity stListEntity1 =   new StListEntity();
                    stListEntity1.setStID(stListEntity.getStID());
                    stListEntity1.setTmlx(st.getXtlx());
                    stListEntity1.setPxbh(stListEntity.getPxbh());
                    // The sub-question order number is 1-based and stored as a string.
                    stListEntity1.setStxtpxbh(""+(i1+1));
                    stListEntity1.setStxtId(st.getXtID());
                    stListEntity1.setFromZht("ture");
                    // An empty score becomes 0.00. Any other text goes to Double.parseDouble,
                    // which throws NumberFormatException on non-numeric text.
                    if (TextUtil.isEmpty(st.getFz())) {
                        stListEntity1.setFz(0.00);
                    } else {
                        stListEntity1.setFz(Double.parseDouble(st.getFz()));
                    }

                    StnrEntity stnrEntity = new StnrEntity();
                    stnrEntity.setStda(st.getXtnr().getXtda());
                    stnrEntity.setStjx(st.getXtnr().getXtjx());
                    // The stem is the parent's stem, a newline, then the sub-question's own stem.
                    stnrEntity.setSttg(s + "\n" + st.getXtnr().getXttg());
                    stnrEntity.setStxux(st.getXtnr().getXtxux());
                    stnrEntity.setZkg(st.getXtnr().getZkg());
                    stnrEntity.setZsdmc(stListEntity.getStnr().getZsdmc());
                    String hdda = st.getXtnr().getHdda();
                    // Empty hdda is normalised to "" so a child never carries null here.
                    if (TextUtil.isEmpty(hdda)) {
                        hdda = "";
                    }
                    stnrEntity.setHdda(hdda);

                    stListEntity1.setStnr(stnrEntity);


                    stList.add(i1 + i, stListEntity1);
                }
                if (stxtList.isEmpty()) {
                    i--;
                }
            }
        }
        return stList;
    }
}
