/*
 * Locates files relative to the root of a class's class loader and reads XML from them with JAXB.
 * getFile resolves the path, and getAbsolutePath and getURL build on it. loadXml unmarshals the
 * file found under the JAXB class's own loader.
 */
package dk.dortaren.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

public class Resource {

   public static File getFile(Class clazz, String resourcePath) throws FileNotFoundException {
      // The root must be a file: URL, such as a classes directory, because new File(URI) rejects
      // other schemes with IllegalArgumentException. If the loader has no such resource, url is
      // null and toURI throws NullPointerException.
      URL url = clazz.getClassLoader().getResource(".");
      try {
         File file = new File(new File(url.toURI()), resourcePath);
         if(!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath()+ " not found");
         }
         return file;
      } catch (URISyntaxException e) {
         throw new RuntimeException(e);
      }
   }

   public static String getAbsolutePath(Class clazz, String resourcePath) throws FileNotFoundException {
      return getFile(clazz, resourcePath).getAbsolutePath();
   }

   public static URL getURL(Class clazz, String resourcePath) throws FileNotFoundException {
      try {
         return getFile(clazz, resourcePath).toURL();
      } catch (MalformedURLException e) {
         throw new RuntimeException(e);
      }
   }

   public static <T> T loadXml(Class<T> jaxbClass, String resourceName) throws JAXBException, FileNotFoundException {
      JAXBContext context = JAXBContext.newInstance(jaxbClass);
      JAXBElement<T> element = context.createUnmarshaller().unmarshal(new StreamSource(new File(getAbsolutePath(jaxbClass, resourceName))), jaxbClass);
      return element.getValue();
   }

}
