/*
 * Robolectric tests of the DBInterface singleton's code-table store, where each name given to
 * initDBHelper opens its own database. MaBiao is built as id, code, meaning, field: new
 * MaBiao(null, "1", "语文", "km") is found by field km and code 1 and reads back 语文.
 */
package cn.ixdevo.appsupport.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.ixdevo.appsupport.db.entity.MaBiao;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBInterfaceTest {
    /**
     * The singleton carries over between tests, so each test calls initDBHelper before using it.
     */
    private final DBInterface db = DBInterface.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codeTableLookupsByFieldAndCode() {
        db.initDBHelper(context, "t1");
        db.insertOrUpdateMaBiaoList(Arrays.asList(new MaBiao(null, "1", "男", "xb"),
                new MaBiao(null, "2", "女", "xb"), new MaBiao(null, "1", "语文", "km")));

        assertEquals(2, db.getMaBiaoByDczd("xb").size());
        assertEquals("语文", db.getMaBiaoByDczdAndDcdm("km", "1").getDcsy());
        // A field and code pair with no row gives null, not an exception.
        assertNull(db.getMaBiaoByDczdAndDcdm("km", "2"));
    }

    @Test
    public void eachUserHasOwnCodeTableAndClosedDbRefusesQueries() {
        db.initDBHelper(context, "t1");
        db.insertOrUpdateMaBiao(new MaBiao(null, "1", "语文", "km"));
        db.closeDB();
        // Switching from t1 to p2 shows an empty table, and going back to t1 finds the row stored
        // earlier, so the data is kept per name across a close.
        db.initDBHelper(context, "p2");
        assertTrue(db.getMaBiaoByDczd("km").isEmpty());
        db.initDBHelper(context, "t1");
        assertEquals(1, db.getMaBiaoByDczd("km").size());

        db.closeDB();
        // After closeDB, a query throws a RuntimeException instead of reopening the database.
        assertThrows(RuntimeException.class, () -> db.getMaBiaoByDczd("km"));
    }
}
