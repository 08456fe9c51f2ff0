/*
 * Exercises AFDBInterface's download and behavior-log storage against a Robolectric application
 * context. Each test first re-initialises the shared singleton's helper in openDb. It then writes
 * rows through the insertOrUpdate calls and checks the list queries. Downloads are split by state
 * and ordered by start time, the waiting query returns the oldest waiting row, and behavior logs
 * are deleted by the ids their inserts returned.
 */
package cn.ixdevo.storage.sqllite.afdao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.ixdevo.storage.sqllite.afdao.entity.BehaviorLogEntity;
import cn.ixdevo.storage.sqllite.afdao.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFDBInterfaceTest {
    /**
     * getInstance hands every test here the same object, so initDBHelper has to run before any
     * query touches it.
     */
    private final AFDBInterface db = AFDBInterface.getInstance();

    @Before
    public void openDb() {
        db.initDBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unsaved download row with only the fields the queries below filter and sort on:
     * url, state and start time.
     */
    private static DownloadEntity download(String url, int state, long startTime) {
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        entity.setState(state);
        entity.setStartTime(startTime);
        return entity;
    }

    private static List<String> urls(List<DownloadEntity> list) {
        List<String> urls = new ArrayList<>();
        for (DownloadEntity entity : list) {
            urls.add(entity.getUrl());
        }
        return urls;
    }

    @Test
    public void finishedDownloadMovesFromDownloadingToDownloadedList() {
        db.insertOrUpdateDownload(download("http://f/1", 1, 100));
        db.insertOrUpdateDownload(download("http://f/2", 0, 300));
        db.insertOrUpdateDownload(download("http://f/3", 2, 200));
        // Rows in state 0 and 1 come back as downloading and the state-2 row does not; the list
        // runs by descending start time, so 300 precedes 100.
        assertEquals(Arrays.asList("http://f/2", "http://f/1"), urls(db.getAllDownloading()));

        DownloadEntity entity = db.getDownloadEntity("http://f/1");
        // Re-saving the same url with state 2 updates the existing row rather than adding one,
        // which the final count of 3 confirms.
        entity.setState(2);
        db.insertOrUpdateDownload(entity);

        assertEquals(Arrays.asList("http://f/2"), urls(db.getAllDownloading()));
        // The downloaded list is also by descending start time: f/3 at 200 before f/1 at 100.
        assertEquals(Arrays.asList("http://f/3", "http://f/1"), urls(db.getAllDownloaded()));
        assertEquals(3, db.getAllDownload().size());
    }

    @Test
    public void oldestOfSeveralWaitingDownloadsComesFirst() {
        db.insertOrUpdateDownload(download("http://f/late", 3, 500));
        db.insertOrUpdateDownload(download("http://f/early", 3, 100));
        // Both rows are in state 3; start time 100 beats 500, and deleting that row by url makes
        // the later one first.
        assertEquals("http://f/early", db.getFirstWaitingDownload().getUrl());

        db.deleteDownload("http://f/early");
        assertEquals("http://f/late", db.getFirstWaitingDownload().getUrl());
    }

    @Test
    public void deletedBehaviorLogIdsLeaveTheRest() {
        List<Long> ids = new ArrayList<>();
        for (String page : new String[]{"a", "b", "c"}) {
            BehaviorLogEntity log = new BehaviorLogEntity();
            log.setPageName(page);
            log.setOperateTime(7L);
            // insertOrUpdateBehaviorLog returns the new row's id, and the delete below takes those
            // ids as a list.
            ids.add(db.insertOrUpdateBehaviorLog(log));
        }
        // Only the first two ids are removed, so the "c" row must survive with its operate time of
        // 7.
        db.deleteBehaviorLog(ids.subList(0, 2));

        List<BehaviorLogEntity> left = db.getAllBehaviorLog();
        assertEquals(1, db.getBehaviorLogSize());
        assertEquals("c", left.get(0).getPageName());
        assertEquals(Long.valueOf(7), left.get(0).getOperateTime());
    }
}
