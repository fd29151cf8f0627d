/*
 * Loads a UTF-8 properties file chosen by a subclass through getConfigFile, keeps the trimmed
 * values in memory and reloads them when the file changes. Keys registered as required are checked
 * for presence and for their STRING, BOOLEAN, URL or INTEGER format through PropertyValidator.
 * getPropertyAndValidate checks one key at a time and validateRequiredKeys checks them all. Each
 * lookup goes through loadLatest, which looks at the file's modification time at most once per
 * second. A failed load is logged as fatal and keeps the previous values, so lookups fail only
 * when nothing was ever loaded.
 */
package dk.dortaren.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class Config implements ConfigInterface {
   private static final Logger logger = Logger.getLogger(Config.class);

   public static enum DataType {
      STRING,
      BOOLEAN,
      URL,
      INTEGER
   }

   /**
    * Maps registered key names to the type each must parse as; registering the same key again
    * replaces its type.
    */
   private final Map<String, DataType> requiredKeys = new HashMap<String, DataType>();

   /**
    * Starting at zero makes the first check treat any file with a positive modification time as
    * changed.
    */
   private long fileTimestamp = 0L;
   private long lastCheckForModifications = 0L;
   protected String name = null;
   private Map<String, String> properties = null;

   protected Config() {
   }

   public Config addRequiredKeys(RequiredKey... keys) {
      for (RequiredKey key : keys) {
         requiredKeys.put(key.getKey(), key.getDatatype());
      }
      return this;
   }

   public Config addRequiredKey(String key, DataType datatype) {
      requiredKeys.put(key, datatype);
      return this;
   }

   public ConfigInterface addRequiredKeys(Set<RequiredKey> keySet) {
      for (RequiredKey key : keySet) {
         requiredKeys.put(key.getKey(), key.getDatatype());
      }
      return this;
   }

   protected void loadProperties() {
      try {
         File file = getConfigFile();
         // A copy is used so that ticking off found keys leaves the registered set intact.
         Map<String, DataType> rkeys = new HashMap<String, DataType>(requiredKeys);
         Properties prop = new Properties();
         BufferedReader reader = null;
         try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8")));
            prop.load(reader);
         } finally {
            close(reader);
         }
         fileTimestamp = file.lastModified();
         Map<String, String> tempMap = new HashMap<String, String>();
         for (Map.Entry<Object, Object> entry : prop.entrySet()) {
            // A required key counts as present even when its value is empty after trimming.
            rkeys.remove(entry.getKey());
            tempMap.put((String) entry.getKey(), ((String) entry.getValue()).trim());
         }
         if (!rkeys.isEmpty()) {
            // Missing required keys are only logged here and the load still goes through; the
            // exception comes later, when such a key is read.
            logger.fatal("Config file " + file.getAbsolutePath() + " is missing required key(s) " + rkeys);
         }
         properties = tempMap; //this make sure we don't swap in an empty properties on an error
         logger.info(name + " loaded " + properties.size() + " keys from " + file.getAbsolutePath());

      } catch (IOException e) {
         // A missing or unreadable file ends up here as an IOException, so properties keeps its
         // earlier value, which may be null.
         logger.fatal("Unable to load config for " + name, e);
      }
   }

   //getConfigFile allows us to set the config source depending on the context 
   public abstract File getConfigFile();

   private boolean isModified() {
      try {
         File f = getConfigFile();
         if (f == null) {
            return false;
         }
         // An unreadable file is logged and treated as unchanged without updating
         // lastCheckForModifications, so it is checked again on the next lookup.
         if (!f.canRead()) {
            throw new FileNotFoundException(f.getAbsolutePath());
         }
         lastCheckForModifications = System.currentTimeMillis();
         return f.lastModified() > fileTimestamp;
      } catch (FileNotFoundException e) {
         logger.fatal("Application " + name + " cannot read its config file: " + e);
         return false;
      }
   }

   private synchronized void loadLatest() {
      // Example: after a check at 5000 ms, lookups up to 6000 ms skip the file. A lookup at 6001
      // ms reads the file's timestamp and reloads only if it is newer than the last load.
      if (isTimeToCheckforModifications() && isModified()) {
         loadProperties();
      }
   }

   private boolean isTimeToCheckforModifications() {
      return System.currentTimeMillis() - lastCheckForModifications > 1000L;
   }

   protected String getPropertyAndValidate(String key) {
      loadLatest();
      requireLoaded();

      //validate required keys data types
      String value = properties.get(key);
      // Keys that were never registered are returned unchecked and may be null.
      if (requiredKeys.containsKey(key)) {
         if (value == null) {
            throw new ConfigException(name + ": Required key " + key + " not set");
         }

         try {
            PropertyValidator.validateProperty(key, value, requiredKeys.get(key));
         } catch (Exception e) {
            throw new ConfigException(name + ": Required key " + key + " is of wrong datatype, expected " + requiredKeys.get(key));
         }

      }

      return value;
   }

   /**
    * Stops at the first missing or malformed key, and HashMap order decides which one is reported.
    * With no registered keys nothing is checked and no file is loaded.
    */
   public void validateRequiredKeys() {
      for (Map.Entry<String, DataType> entry : requiredKeys.entrySet()) {
         String key = entry.getKey();
         String value = getPropertyInternal(key);

         if (value == null) {
            throw new ConfigException(name + ": Required key " + key + " not set");
         }
         DataType datatype = entry.getValue();
         try {
            PropertyValidator.validateProperty(key, value, datatype);
         } catch (Exception e) {
            throw new ConfigException(name + ": Required key " + key + " is of wrong datatype, expected " + datatype);
         }


      }
   }

   /**
    * This loads the file only when nothing has been loaded yet. If that load fails, a
    * ConfigException is thrown.
    */
   private String getPropertyInternal(String key) {
      if (properties == null) {
         loadProperties();
      }
      requireLoaded();
      return properties.get(key);
   }

   /**
    * Throws a ConfigException, logged as fatal, when no configuration has been loaded.
    */
   private void requireLoaded() {
      if (properties == null) {
         String indicator = "";
         try {
            indicator = getConfigFile().getAbsolutePath();
         } catch (Exception e) {
            indicator = e.getMessage();
         }
         String message = "Cannot get property for " + name + ", no configuration could be loaded from: " + indicator;
         logger.fatal(message);
         throw new ConfigException(message);
      }
   }


   @Override
   public String getProperty(Enum key) {
      return getPropertyAndValidate(key.toString());
   }

   public String getProperty(String key) {
      return getPropertyAndValidate(key);
   }

   @Override
   public File getRelativeFile(Enum key) {
      return getRelativeFile(key.toString());
   }

   public File getRelativeFile(String key) {
      // The value is resolved against the directory that holds the config file. A null value for
      // an unregistered key makes the File constructor throw NullPointerException.
      File f = new File(getConfigFile().getParentFile(), getPropertyAndValidate(key));
      // Unreadable files are rejected only for required keys; for any other key the File is
      // returned as is.
      if (!f.canRead() && requiredKeys.containsKey(key)) {
         throw new ConfigException(name + ": Required file for " + key + " cannot be read: " + f.getAbsolutePath());
      }
      return f;
   }

   protected void close(BufferedReader reader) {
      if (reader == null) {
         return;
      }
      try {
         reader.close();
      } catch (IOException e) {
      }
   }

}
