public class FileServerKill {
  public static void main(String[] args) {
    try {
      Config.server = "localhost";
      new FileClient().killServer();
    } catch (FileClientException fce) {
      System.err.println("Failed to kill server: " + fce.getMessage());
      System.exit(1);
    }
  }
}
