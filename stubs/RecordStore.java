import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/*
 * Stand-in for the phone's record storage. Each record is a file named by its number in the folder
 * that the setting `city.records` (a system property, else the environment variable CITY_RECORDS)
 * names; the default folder is `records`. A missing folder or file means no such record.
 */
public class RecordStore {
    /** The bytes of a record, or null when there is none. */
    public static byte[] read(int record) {
        String dir = System.getProperty("city.records", System.getenv().getOrDefault("CITY_RECORDS", "records"));
        File file = new File(dir, Integer.toString(record));
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
