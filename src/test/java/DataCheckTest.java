import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import datacheck.DataCheckFrame;

class DataCheckTest {
    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort());

    Connection con;
    DataCheckFrame frame = new DataCheckFrame();

    @BeforeEach
    void settings() throws Exception {
        // The frame reads its database URLs and logins from system properties, so these are set
        // before each test.
        System.setProperty("smarthomes.url", "jdbc:mysql://localhost/smarthomes");
        System.setProperty("sensorlist.url", "jdbc:mysql://localhost/test");
        for (String db : new String[] {"smarthomes", "sensorlist"}) {
            System.setProperty(db + ".user", TestSupport.USER);
            System.setProperty(db + ".password", TestSupport.PASSWORD);
        }
        System.setProperty("mail.smtp.host", "127.0.0.1");
        // The port is known only once the extension has started its server.
        System.setProperty("mail.smtp.port", "" + mail.getSmtp().getPort());
        System.setProperty("mail.from", "datacheck@localhost");
        con = TestSupport.connect();
        // Clears T10 rows left by an earlier failed run.
        clean();
    }

    @AfterEach
    void clean() throws Exception {
        Statement st = con.createStatement();
        st.executeUpdate("delete from smarthomes.monitored where m_id like 'T10%'");
        for (String table : new String[] {"sensorlist", "admin", "log"})
            st.executeUpdate("delete from test." + table + " where m_id like 'T10%'");
    }

    @Test
    void makeListCopiesTheSensorsSeenInTwoDays() throws Exception {
        // hum1 appears twice and T10O was last seen three days ago, so the list holds each sensor
        // once and leaves T10O out.
        sql("insert into smarthomes.monitored(m_id,m_item,datetime,value,m_code) values"
                + "('T10M','tmp1',now() - interval 1 hour,20,'midam'),('T10M','hum1',now() - interval 1 day,50,'midam'),"
                + "('T10M','hum1',now(),51,'midam'),('T10O','tmp1',now() - interval 3 day,20,'midam')");
        // Waits up to 20 seconds for MakeList to finish.
        clickAndTakeThread("MakeList").join(20000);
        assertEquals(List.of("T10M hum1", "T10M tmp1"),
                rows("select concat(m_id,' ',m_item) from test.sensorlist where m_id like 'T10%' order by m_item"));
    }

    @Test
    void inRangeOutOfRangeAndNoDataEachEboxMailedApart() throws Exception {
        // T10D has checkflag 0, so it is neither logged nor mailed, and only two mails are
        // expected.
        sql("insert into test.admin values('T10B',5,'t10b@localhost',1),('T10C',5,'t10c@localhost',1),('T10D',5,'t10d@localhost',0)");
        sql("insert into test.sensorlist values('T10B','in',30,10),('T10B','low',30,10),('T10B','max',30,10),('T10B','dbg',30,10),"
                + "('T10C','none',30,10),('T10D','none',30,10)");
        // Limits are 10 to 30: 20 and 10.5 pass, 30 itself counts as out of range, the 'debug' row
        // is ignored, and T10C's only reading, 6 minutes old, counts as no data.
        sql("insert into smarthomes.monitored values('T10B','in',now() - interval 1 minute,20,'midam'),"
                + "('T10B','low',now() - interval 1 minute,10.5,'midam'),"
                + "('T10B','max',now() - interval 1 minute,30,'midam'),('T10B','dbg',now() - interval 1 minute,99,'debug'),"
                + "('T10C','none',now() - interval 6 minute,20,'midam')");
        MimeMessage[] mails = runOnePass(2);
        assertEquals(List.of("T10B max outrange", "T10C none error"), rows("select concat(m_id,' ',m_item,' ',status) "
                + "from test.log where m_id like 'T10%' order by m_id"));
        // The body's "since" time is matched as the check writes it.
        assertEquals("[SmartHomes Error Report]@T10B t10b@localhost T10B,max,value 30.0 is abnormal since 0000-00-00 00:00:00",
                mails[0].getSubject() + " " + mails[0].getAllRecipients()[0] + " " + GreenMailUtil.getBody(mails[0]).trim());
        assertEquals("[SmartHomes Error Report]@T10C t10c@localhost T10C,none NG since 0000-00-00 00:00:00",
                mails[1].getSubject() + " " + mails[1].getAllRecipients()[0] + " " + GreenMailUtil.getBody(mails[1]).trim());
        assertEquals("datacheck@localhost", mails[0].getFrom()[0].toString());
    }

    @Test
    void aFailedCheckLeavesTheMonitorRunning() throws Exception {
        // A lock wait timeout of 1 second makes the blocked log insert fail quickly.
        System.setProperty("sensorlist.url", "jdbc:mysql://localhost/test?sessionVariables=innodb_lock_wait_timeout=1");
        sql("insert into test.admin values('T10E',5,'t10e@localhost',1)");
        sql("insert into test.sensorlist values('T10E','none',30,10)");
        // another client holds the log's rows, so the check's log insert times out
        Connection other = TestSupport.connect();
        other.setAutoCommit(false);
        // With autocommit off, the locks stay held until other is closed.
        other.createStatement().executeQuery("select * from test.log for update");
        Thread check = clickAndTakeThread("Run");
        try {
            // Waits up to 10 seconds for the check to fail and then sleep before its next pass.
            for (int i = 0; i < 100 && check.isAlive() && check.getState() != Thread.State.TIMED_WAITING; i++)
                Thread.sleep(100);
            assertTrue(check.isAlive(), "the check ended after the error");
        } finally {
            other.close();
            // The interrupt wakes the sleeping check so that join can return.
            check.interrupt();
            check.join(10000);
        }
    }

    /** Clicks Run, waits for the pass's mails, then interrupts the check in its minute's sleep. */
    MimeMessage[] runOnePass(int mails) throws Exception {
        Thread check = clickAndTakeThread("Run");
        try {
            // Waits up to 20 seconds for the given number of mails.
            assertTrue(mail.waitForIncomingEmail(20000, mails));
        } finally {
            check.interrupt();
            check.join(10000);
        }
        return mail.getReceivedMessages();
    }

    /** Clicks the frame's button and returns the thread it started (an ended one if it is already done). */
    Thread clickAndTakeThread(String button) throws Exception {
        // A snapshot of threads before the click, so the new one can be picked out.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        TestSupport.click(TestSupport.button(frame.getContentPane(), button));
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) return t;
        // join on this unstarted thread returns at once, and isAlive is false.
        return new Thread();
    }

    void sql(String sql) throws Exception {
        con.createStatement().executeUpdate(sql);
    }

    List<String> rows(String sql) throws Exception {
        List<String> list = new ArrayList<>();
        ResultSet rs = con.createStatement().executeQuery(sql);
        while (rs.next()) list.add(rs.getString(1));
        return list;
    }
}
