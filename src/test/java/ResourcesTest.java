/*
 * Tests how the start reads saved records, builds archives and created resources, and opens
 * resource streams. Records are written as big-endian bytes by bytes into a per-test temp
 * directory that profile points the city.records property at; roots builds the roots through
 * Main.start and returns the hub. Each test then runs frames or a scripted Play.run and checks
 * CityLogic's statics or the hub's components.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Archives (182, 159), save records (187), resource streams (155), created resources. */
class ResourcesTest {
    /**
     * JUnit makes a fresh directory for each test and removes it afterwards.
     */
    @TempDir
    Path dir;

    /** Big-endian fields: a Byte is one byte, an Integer four. */
    static byte[] bytes(Object... fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // DataOutputStream writes big-endian, so bytes((byte) 1, 4) gives five bytes, 01 00 00 00
        // 04; a field that is neither Byte nor Integer fails at the cast.
        for (Object f : fields) if (f instanceof Byte) out.writeByte((Byte) f); else out.writeInt((Integer) f);
        return bytes.toByteArray();
    }

    /** Profile 0's record 3 (file 4): checked byte, int, 2 bytes, 2 ints, byte, level, stage. */
    void profile(byte checked, int level, int stage) throws Exception {
        Files.write(dir.resolve("4"), bytes(checked, 0, (byte) 0, (byte) 0, 0, 0, (byte) 0, level, stage));
        // The property is global to the JVM, so later starts in the same run also read this
        // directory.
        System.setProperty("city.records", dir.toString());
    }

    /** The roots as Main builds them; returns the hub. */
    static Component roots() {
        return (Component) Main.start().slots[10];
    }

    @Test
    void startReadsTheProfileAndBuildsTheArchives() throws Exception {
        profile((byte) 1, 4, 3);
        String out = Play.run("wait 3000", "ok", "wait 1000");
        assertTrue(out.contains("screen open 16"), out);
        assertEquals(4, CityLogic.getCurrentLevelId());
        assertEquals(3, CityLogic.stageId);
        // The archives in registry slot 2 are of kind 182.
        assertEquals(182, ((Component) CityLogic.registry.slots[2]).kind);
    }

    @Test
    void bootReadsRecordFieldsInOrderAndSkipsAnEmptyRecord() throws Exception {
        // With the checked byte 0, level 5 and stage 2 are still read.
        profile((byte) 0, 5, 2);
        // Record 5 holds the ints 7 and 8; the second shows up as the hub's slots[16] counters[1].
        Files.write(dir.resolve("5"), bytes(7, 8));
        Component hub = roots();
        for (int i = 0; i < 60; i++) Main.frame(null);
        assertEquals(5, CityLogic.getCurrentLevelId());
        assertEquals(2, CityLogic.stageId);
        assertEquals(0, ((Component) hub.slots[9]).phase);
        assertEquals(8, ((Component) hub.slots[16]).counters[1]);
        // An empty record 4 gives phase 1 in hub slot 9 and level 0.
        Files.write(dir.resolve("4"), new byte[0]);
        hub = roots();
        for (int i = 0; i < 60; i++) Main.frame(null);
        assertEquals(1, ((Component) hub.slots[9]).phase);
        assertEquals(0, CityLogic.getCurrentLevelId());
    }

    @Test
    void implementationChoiceFollowsTheArchiveNames() {
        Component choice = (Component) roots().slots[13];
        String[] values = { "static", " wap\t", "wapstatic", "wa" };
        Object archives = null;
        for (int i = 0; i < values.length; i++) {
            System.setProperty("MG_Impl", values[i]);
            choice.runState();
            // Each name gives the next choice: "static" 1, " wap\t" 2, "wapstatic" 3, "wa" wraps
            // to 0.
            assertEquals((i + 1) % 4, choice.counters[0], values[i]);
            if (i == 0) archives = CityLogic.registry.slots[2];
        }
        // The archives built on the first run are kept, not replaced, by the later runs.
        assertSame(archives, CityLogic.registry.slots[2]);
    }

    @Test
    void cityMapShowsTheViewportsAndTheTabBarsWindowsWhichTakeDone() throws Exception {
        String out = Play.run("wait 3000", "ok", "wait 1000", "done", "wait 100");
        int open = out.indexOf("screen open 16"), shown = out.indexOf("dialog 152 shown");
        // With limit -1, split keeps trailing empty pieces, so pieces minus one counts the
        // occurrences: two shown dialogs before the city opens.
        assertEquals(2, out.substring(0, open).split("dialog 152 shown", -1).length - 1, out);
        assertTrue(shown >= 0 && out.indexOf("dialog 152 hidden") > open, out);
    }

    @Test
    void createdResourcesAreBlanksThatKeepTheirIds() {
        roots();
        Component indexed = new Component(3, (byte) 1);
        indexed.run();
        // A created blank keeps its id in counters[0]; release clears the slot.
        assertEquals(4063359, ((Component) indexed.slots[0]).counters[0]);
        indexed.release();
        assertNull(indexed.slots[0]);
        Component world = new Component(1, 140);
        world.run();
        assertEquals(491535, ((Component) world.slots[2]).counters[0]);
        Component area = new Component(2, 163);
        area.run();
        assertEquals(2162756, ((Component) area.slots[1]).counters[0]);
        assertEquals(152, Engine.create(4718736).kind);
        // An id the archive lists gives one shared instance; an unlisted id gives a new one on
        // each call.
        assertSame(Engine.create(2162755), Engine.create(2162755));     // listed by the archive
        assertNotSame(Engine.create(2162757), Engine.create(2162757));
    }

    @Test
    void resourceStreamReadsItsHeaderAndRewinds() throws Exception {
        // The part file is written at the test classpath root so the stream can find it as a
        // resource, and the finally deletes it again.
        Path part = Paths.get(ResourcesTest.class.getResource("/").toURI()).resolve("res155.0");
        Files.write(part, bytes(50, 100));
        try {
            Component stream = new Component(Engine.loadString("res155"), 155);
            assertEquals("/res155.", stream.slots[1].toString());
            assertArrayEquals(new int[] { 0, 100, 0, 50, 50 }, stream.counters);
            // The first int read is 50, the first header field, so reading starts at the beginning
            // again.
            assertEquals(50, CityLogic.readInt(stream));
        } finally {
            Files.delete(part);
        }
        // A stream whose resource is missing gets no data slot and a zero counters[1].
        Component missing = new Component(Engine.loadString("none155"), 155);
        assertNull(missing.slots[2]);
        assertEquals(0, missing.counters[1]);
    }
}
