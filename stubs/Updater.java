/*
 * Stand-in for the maker's Updater.jar, which fetches updates from a server that cannot be had
 * here. install.sh places it as <data>/Updater.jar. It only records that it was started: one line
 * with its arguments and its working folder, appended to updater.log in that folder.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;

public class Updater {
    public static void main(String[] args) throws IOException {
        String folder = Paths.get("").toAbsolutePath().toString();
        try (FileWriter log = new FileWriter("updater.log", true)) {
            log.write("started with " + Arrays.toString(args) + " in " + folder + System.lineSeparator());
        }
    }
}
