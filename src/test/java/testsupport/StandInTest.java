package testsupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.StubServer;

/** A test class whose tests talk to the backend stand-in: it runs, with fresh seed data, for the whole class. */
public abstract class StandInTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        StubServer.stop();
    }
}
