/*
 * Stand-in for SOSI Seal's DistinguishedName, which no registry here serves: reads the
 * SERIALNUMBER and CN attributes of a DN string with the JDK's LdapName.
 */
package dk.sosi.seal.pki;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class DistinguishedName {

   private final String subjectSerialNumber;
   private final String commonName;

   /**
    * A DN that does not parse throws IllegalArgumentException.
    */
   public DistinguishedName(String dn) {
      try {
         LdapName name = new LdapName(dn);
         subjectSerialNumber = value(name, "SERIALNUMBER");
         commonName = value(name, "CN");
      } catch (NamingException e) {
         throw new IllegalArgumentException("Invalid distinguished name: " + dn, e);
      }
   }

   /**
    * Looks in every attribute of every RDN, so a multi-valued RDN such as "CN=a + SERIALNUMBER=b"
    * is read too. Returns null when the attribute is absent.
    */
   private static String value(LdapName name, String type) throws NamingException {
      for (Rdn rdn : name.getRdns()) {
         Attribute attribute = rdn.toAttributes().get(type);
         if (attribute != null) {
            return attribute.get().toString();
         }
      }
      return null;
   }

   public String getSubjectSerialNumber() {
      return subjectSerialNumber;
   }

   public String getCommonName() {
      return commonName;
   }
}
