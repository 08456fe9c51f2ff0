/*
 * Flattens type "06" question entries into separate entries built from their sub-items, and checks
 * a user's answer against the correct answer by question type. tranStList edits and returns the
 * list it receives, except for null or empty input, which gets a new list. getAnswerIsright works
 * independently of it.
 */
package cn.ixdevo.phomework.utils;

import cn.ixdevo.appsupport.interfaces.entity.homework.StListEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StnrEntity;
import cn.ixdevo.appsupport.interfaces.entity.homework.StxtListEntity;
import cn.ixdevo.homework.ui.widget.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EntityUtil {

    /**
     * 把综合题转换成子题
     * @param list
     */
    public static List<StListEntity> tranStList(List<StListEntity> list ) {
        // Null or empty input returns a new empty list rather than the argument.
        if (list == null ||  list.size() == 0) {
            return new ArrayList<>();
        }
        for (int i = 0; i < list.size() ; i++) {
            StListEntity entity = list.get(i);
            if (entity.getTmlx().equals("06")) {
                // The "06" entry is replaced in place: it is removed at i and its sub-items are
                // inserted at i, i+1 and so on.
                list.remove(i);
                List<StxtListEntity> stxtList = entity.getStnr().getStxtList();
                for (int j = 0; j < stxtList.size(); j++) {
                    StxtListEntity entity1 = stxtList.get(j);
                    StListEntity entity2 = new StListEntity();
                    entity2.setStID(entity.getStID());
                    entity2.setTmlx(entity1.getXtlx());
                    entity2.setPxbh(entity.getPxbh());
                    // Numbered from the current index, so [A, Z(2 sub-items), B] becomes [A,
                    // "2.1", "2.2", B], with Z at i=1.
                    entity2.setStxtpxbh((i + 1) + "." + (j + 1));
                    entity2.setStxtId(entity1.getXtID());
                    entity2.setFromZht("ture");
                    if (TextUtil.isEmpty(entity1.getFz())) {
                        entity2.setFz(0);
                    } else {
                        entity2.setFz(Double.parseDouble(entity1.getFz()));
                    }
                    StnrEntity entity3 = new StnrEntity();
                    entity3.setStda(entity1.getXtnr().getXtda());
                    entity3.setStjx(entity1.getXtnr().getXtjx());
                    // The parent stem and the sub-item stem are joined with a newline, so each
                    // derived entry shows both.
                    entity3.setSttg(entity.getStnr().getSttg() + "\n" + entity1.getXtnr().getXttg());
                    entity3.setStxux(entity1.getXtnr().getXtxux());

                    entity3.setZkg(entity1.getXtnr().getZkg());
                    entity3.setZsdmc(entity.getStnr().getZsdmc());
                    String hdda = entity1.getXtnr().getHdda();
                    if (TextUtil.isEmpty(hdda)) {
                        hdda = "";
                    }
                    entity3.setHdda(hdda);
                    entity2.setStnr(entity3);
                    // The loop then moves on into the inserted entries and checks their types as
                    // well.
                    list.add(j + i, entity2);

                }
                // With no sub-items, removal shifts the next entry into i, so stepping back keeps
                // it from being skipped.
                if (stxtList.size() == 0) {
                    i--;
                }

            }
        }
        return list;
    }

    /**
     * Returns false if either answer is empty. Type "0102" compares comma-split parts regardless
     * of order, so "B,A" matches "A,B". Types "0101" and "03" need an exact match, and any other
     * type returns false.
     */
    public static boolean getAnswerIsright(String tmlx, String userAnswer, String rightAnswer) {
        if (TextUtil.isEmpty(rightAnswer) || TextUtil.isEmpty(userAnswer)) {
            return false;
        }
        if (tmlx.equals("0101")) {
            return userAnswer.equals(rightAnswer);
        } else if (tmlx.equals("0102")) {
            String[] strings1 = userAnswer.split(",");
            String[] strings2 = rightAnswer.split(",");
            Arrays.sort(strings1);
            Arrays.sort(strings2);
            if (Arrays.equals(strings1, strings2)) {
                return true;
            }
        } else if (tmlx.equals("03")) {
            return userAnswer.equals(rightAnswer);
        }
        return false;
    }
}
