/*
 * Exercises Config through an anonymous subclass named test, which reads a properties file in a
 * temporary folder and requires three typed keys. The tests cover trimmed values, a relative file
 * resolved beside the config file, reloading after an edit, and the ConfigException thrown for a
 * missing file, a badly typed value or an absent required key.
 */
package dk.dortaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dk.dortaren.util.Config.DataType;

public class ConfigTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private File file;
   private Config config;

   @Before
   public void setUp() throws IOException {
      file = folder.newFile("app.properties");
      write("port = 8080 \nenabled=TRUE\nsts=http://localhost/sts\ncard=card.xml\n");
      // The file is dated ten seconds back, so the later rewrite gets a clearly newer modification
      // time even where file times are kept only to the second.
      file.setLastModified(System.currentTimeMillis() - 10000);
      config = new Config() {
         {
            name = "test";
         }

         public File getConfigFile() {
            return file;
         }
      }.addRequiredKey("port", DataType.INTEGER).addRequiredKey("enabled", DataType.BOOLEAN).addRequiredKey("sts", DataType.URL);
   }

   private void write(String text) throws IOException {
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
   }

   @Test
   public void readsTrimmedValuesAndSeesEditsAfterASecond() throws Exception {
      assertEquals("8080", config.getProperty("port"));
      config.validateRequiredKeys();
      assertEquals(new File(folder.getRoot(), "card.xml"), config.getRelativeFile("card"));

      write("port=9090\nenabled=false\nsts=http://localhost/sts\n");
      // Right after the rewrite the old value 8080 is still expected, and after more than a second
      // the new value 9090, so the file is read again no sooner than a second later.
      assertEquals("8080", config.getProperty("port"));
      Thread.sleep(1100);
      assertEquals("9090", config.getProperty("port"));
   }

   @Test
   public void refusesAMissingFileAndMissingOrWronglyTypedRequiredKeys() throws Exception {
      file.delete();
      assertThrows(ConfigException.class, () -> config.getProperty("port"));

      // Each typed value breaks its type here: "80 80" is not an integer, yes is not accepted as a
      // boolean, and localhost/sts has no scheme.
      write("port=80 80\nenabled=yes\nsts=localhost/sts\ncard=card.xml\n");
      assertThrows(ConfigException.class, () -> config.validateRequiredKeys());
      config.addRequiredKey("user", DataType.STRING).addRequiredKey("card", DataType.STRING);
      for (String key : new String[] {"port", "enabled", "sts", "user"}) {
         assertThrows(key, ConfigException.class, () -> config.getProperty(key));
      }
      assertThrows(ConfigException.class, () -> config.getRelativeFile("card"));
   }
}
