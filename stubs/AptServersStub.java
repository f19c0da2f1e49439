/*
 * Stand-in for the APT mail and address servers: an RMI registry on -Dapt.servers.port (1099)
 * holding both. Each mail is stored as a file in the mail folder, its attachment beside it; PC
 * addresses are read from a table file of "proposalID address" lines.
 * Run: java -cp target/apt.jar stubs/AptServersStub.java stubs/pc-addresses.txt target/mail
 */
import edu.belsavel.apt.APTServers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

public class AptServersStub implements APTServers.MailServer, APTServers.AddressServer {

    private final Path fTable;
    private final Path fMailFolder;

    AptServersStub(Path aTable, Path aMailFolder) {
        fTable = aTable;
        fMailFolder = aMailFolder;
    }

    public String lookupPCAddress(Integer aProposalID) {
        try {
            for (String line : Files.readAllLines(fTable)) {
                String[] row = line.trim().split("\\s+");
                if (row.length == 2 && row[0].equals(String.valueOf(aProposalID))) {
                    return row[1];
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendMail(Properties aHeaders, String aSubject, String aText) {
        sendMail(aHeaders, aSubject, aText, null, null);
    }

    public synchronized void sendMail(Properties aHeaders, String aSubject, String aText, String aFilename, byte[] aAttachment) {
        try {
            Path mail = fMailFolder.resolve("mail-" + System.currentTimeMillis());
            StringBuilder text = new StringBuilder();
            for (String header : new String[]{"TO", "FROM", "CC"}) {
                text.append(header).append(": ").append(aHeaders.getProperty(header, "")).append('\n');
            }
            text.append("SUBJECT: ").append(aSubject).append('\n');
            if (aFilename != null) {
                Files.write(Path.of(mail + "-" + aFilename), aAttachment);
                text.append("ATTACHMENT: ").append(mail).append('-').append(aFilename).append('\n');
            }
            Files.writeString(Path.of(mail + ".txt"), text.append('\n').append(aText));
            System.out.println("Mail stored in " + mail + ".txt");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        AptServersStub stub = new AptServersStub(Path.of(args[0]), Files.createDirectories(Path.of(args[1])));
        Registry registry = LocateRegistry.createRegistry(Integer.getInteger("apt.servers.port", Registry.REGISTRY_PORT));
        UnicastRemoteObject.exportObject(stub, 0);
        registry.rebind(APTServers.MailServer.class.getName(), stub);
        registry.rebind(APTServers.AddressServer.class.getName(), stub);
        System.out.println("APT servers stub running; mail goes to " + args[1]);
    }
}
