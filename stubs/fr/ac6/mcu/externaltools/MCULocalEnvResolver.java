// Stand-in for the IDE's external-tools plug-in, which no registry serves: the members this plug-in overrides.
package fr.ac6.mcu.externaltools;

public abstract class MCULocalEnvResolver {

  public abstract String getRoaming();

  public abstract String getOpenOcdEnvp();

  public abstract String getResolverIdentifier();

}
