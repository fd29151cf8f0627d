/*
 * Stand-in for SOSI Seal's CareProvider, which no registry here serves: the type, id and
 * organisation name of a care provider.
 */
package dk.sosi.seal.model;

public class CareProvider {

   private final String type;
   private final String id;
   private final String orgName;

   public CareProvider(String type, String id, String orgName) {
      this.type = type;
      this.id = id;
      this.orgName = orgName;
   }

   public String getType() {
      return type;
   }

   public String getID() {
      return id;
   }

   public String getOrgName() {
      return orgName;
   }
}
