/*
 * Rows come back sorted by id, and non-null fields of any type but text, whole and decimal numbers
 * are read as booleans, unlike LitePal, which sorts only as order() asks and reads float and date
 * fields.
 */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal's FluentQuery (org.litepal, not served by Maven Central): the query that
 * LitePal.where builds; find reads the matching rows back into new model objects.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        List<Field> columns = LitePal.columns(modelClass);
        Cursor cursor = LitePal.table(modelClass).query(modelClass.getSimpleName(), null,
                LitePal.clause(conditions), LitePal.args(conditions), null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    } else {
                        field.set(row, cursor.getInt(index) != 0);
                    }
                }
                LitePalSupport.assignBaseObjId(row, cursor.getLong(cursor.getColumnIndex("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
