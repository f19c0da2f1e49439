package edu.belsavel.apt;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The APT servers: RMI remote objects bound under their interface's name in the registry at
 * -Dapt.servers.host (localhost) and -Dapt.servers.port (1099).
 */
public class APTServers {

    public interface AddressServer extends Remote {
        /** The e-mail address of the proposal's PC, or null. */
        String lookupPCAddress(Integer aProposalID) throws RemoteException;
    }

    public interface MailServer extends Remote {
        void sendMail(Properties aHeaders, String aSubject, String aText) throws RemoteException;

        void sendMail(Properties aHeaders, String aSubject, String aText, String aFilename, byte[] aAttachment)
                throws RemoteException;
    }

    private static final Map<Class<?>, Remote> sServers = new HashMap<>();

    /** @param aReconnect look the server up in the registry again rather than use the one found before */
    public static AddressServer address(boolean aReconnect) throws RemoteException {
        return lookup(AddressServer.class, aReconnect);
    }

    public static MailServer mail(boolean aReconnect) throws RemoteException {
        return lookup(MailServer.class, aReconnect);
    }

    private static synchronized <S extends Remote> S lookup(Class<S> aType, boolean aReconnect) throws RemoteException {
        Remote server = sServers.get(aType);
        if (server == null || aReconnect) {
            Registry registry = LocateRegistry.getRegistry(System.getProperty("apt.servers.host", "localhost"),
                    Integer.getInteger("apt.servers.port", Registry.REGISTRY_PORT));
            try {
                server = registry.lookup(aType.getName());
            } catch (NotBoundException e) {
                throw new RemoteException(aType.getSimpleName() + " is not running", e);
            }
            sServers.put(aType, server);
        }
        return aType.cast(server);
    }
}
