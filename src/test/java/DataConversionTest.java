import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataConversionTest {
    Connection con;

    @BeforeEach
    void readings() throws Exception {
        con = TestSupport.connect();
        clean();
        // yesterday 10:05 and 10:20 are one half hour, 10:40 the next (minutes after midnight)
        String y = "current_date - interval 1 day + interval ";
        // The expected 21 averages only 20 and 22: the 0 at 10:25 and the debug 99 do not count,
        // and the row from three days ago is not converted.
        con.createStatement().executeUpdate("insert into smarthomes.monitored(m_id,m_item,datetime,value,m_code) values"
                + "('T10DC','tmpT10'," + y + "605 minute,20,'midam'),('T10DC','tmpT10'," + y + "620 minute,22,'midam'),"
                + "('T10DC','tmpT10'," + y + "625 minute,0,'midam'),('T10DC','tmpT10'," + y + "640 minute,30,'midam'),"
                + "('T10DC','tmpT10'," + y + "610 minute,99,'debug'),('T10DC','tmpT10',current_date - interval 3 day,50,'midam'),"
                + "('A062462363','cntT10'," + y + "605 minute,5,'midam'),('A062462363','cntT10'," + y + "620 minute,7,'midam'),"
                + "('A062462363','cntT10'," + y + "640 minute,3,'midam')");
    }

    @AfterEach
    void clean() throws Exception {
        Statement st = con.createStatement();
        st.executeUpdate("delete from smarthomes.monitored where m_item in ('tmpT10','cntT10')");
        st.executeUpdate("delete from smarthomes.indoor_climate where ref like 'T10%'");
        st.executeUpdate("delete from smarthomes.energy where meter_id='cntT10'");
    }

    @Test
    void atTheSetTimeHalfHourAveragesAndSumsAreWritten() throws Exception {
        // Keeps the HH:mm:ss start time from being taken in a minute's last seconds.
        if (Calendar.getInstance().get(Calendar.SECOND) > 57) Thread.sleep(3000);
        String now = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        albelor.DataConversion.main(new String[] {"-t", now, "-h", "localhost", "-u", TestSupport.USER,
                "-p", TestSupport.PASSWORD});
        try {
            // Polls for up to 20 seconds until both energy rows are there.
            for (int i = 0; i < 100 && rows("select tot from smarthomes.energy where meter_id='cntT10'").size() < 2; i++)
                Thread.sleep(200);
        } finally {
            // The program's worker thread, named "1.1", is interrupted whether or not the rows
            // came.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getName().equals("1.1")) t.interrupt();
        }
        assertEquals(List.of("tmpT10 HHA 21", "tmpT10 HHA 30"), rows(
                "select concat(ic_item,' ',ic_code,' ',value) from smarthomes.indoor_climate where ref='T10DC' order by datetime"));
        assertEquals(List.of("1 HHA 1.20 1.20", "1 HHA 0.30 0.30"), rows("select concat(fuel_type,' ',r_type,' ',round(dial_1,2),' ',"
                + "round(tot,2)) from smarthomes.energy where ref='A062462363' and meter_id='cntT10' order by to_datetime"));
    }

    List<String> rows(String sql) throws Exception {
        List<String> list = new ArrayList<>();
        ResultSet rs = con.createStatement().executeQuery(sql);
        while (rs.next()) list.add(rs.getString(1));
        return list;
    }
}
