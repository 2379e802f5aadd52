import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The boot script of the game root, run by the start. */
class StartTest {
    @Test
    void bootShowsTheLoadingDialogThenOpensTheLevelChoice() throws Exception {
        String out = Play.run("wait 3000");
        int shown = out.indexOf("dialog 45 shown"), hidden = out.indexOf("dialog 45 hidden");
        // -55 (script step 7) is the only way to the level choice; the manager opens it at stage 3
        int open = out.indexOf("screen open 14");
        assertTrue(shown >= 0 && shown < hidden && hidden < open, out);
    }

    @Test
    void theProfileSavedMoreOftenGivesLevelAndStage() throws Exception {
        Path dir = Files.createTempDirectory("records");
        System.setProperty("city.records", dir.toString());
        // profile 0 owns records 1..6, profile 1 records 7..12: count first, settings fourth
        profile(dir, 1, 2, 3, 1);
        profile(dir, 7, 5, 4, 2);
        Play.run("wait 3000");
        assertEquals(4, CityLogic.getCurrentLevelId());
        assertEquals(2, CityLogic.stageId);
        profile(dir, 7, 2, 4, 2);                       // a tie keeps the first profile
        Play.run("wait 3000");
        assertEquals(3, CityLogic.getCurrentLevelId());
        assertEquals(1, CityLogic.stageId);
        Main.start();                                   // the setting the options screen reads
        for (int n = 0; n < 60; n++) Main.frame(null);
        assertEquals(1, ((Component) ((Component) Engine.getGame().slots[10]).slots[2]).phase);
    }

    @Test
    void aSavedPhaseGoesToTheOptionsSettingNotToThePlayer() throws Exception {
        Path dir = Files.createTempDirectory("records");
        System.setProperty("city.records", dir.toString());
        Files.write(dir.resolve("6"), new byte[2]);     // profile 0's sixth record: a phase of 0
        String out = Play.run("wait 4000");
        System.clearProperty("city.records");
        // phase 0 in the player would be its loader's first step: a level would load unasked
        assertTrue(out.contains("screen open 14") && !out.contains("screen open 16"), out);
    }

    static void profile(Path dir, int first, int count, int level, int stage) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("" + first).toFile()))) {
            out.writeInt(count);
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("" + (first + 3)).toFile()))) {
            out.write(new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            out.writeInt(level);
            out.writeInt(stage);
            out.writeShort(stage);
        }
    }
}
