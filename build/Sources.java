import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Lays out the main source set for the compilers: copies src/main/java into target/main-src,
 * less the files that build/left-out.txt lists (one path a line, relative to src/main/java,
 * then " # " and the reason), and prints how many of the first commit's files are compiled.
 *
 * Run with: java build/Sources.java <basedir>
 */
public class Sources {
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
    Path src = base.resolve("src/main/java");
    Path out = base.resolve("target/main-src");
    Set<String> leftOut = new TreeSet<>();
    Path list = base.resolve("build/left-out.txt");
    if (Files.exists(list)) {
      for (String line : Files.readAllLines(list)) {
        String path = line.replaceAll("\\s+#.*$", "").trim();
        if (!path.isEmpty() && !path.startsWith("#")) leftOut.add(path);
      }
    }
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    Set<String> first = firstCommitFiles(base);
    int compiled = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(p).toString().replace('\\', '/');
        if (leftOut.contains(rel)) continue;
        Path to = out.resolve(rel);
        Files.createDirectories(to.getParent());
        Files.copy(p, to);
        if (first.contains(rel)) compiled++;
      }
    }
    System.out.printf("compiled %d of %d first-commit files%n", compiled, first.size());
  }

  /** The files under src/main/java at the root commit (git log of the checkout). */
  static Set<String> firstCommitFiles(Path base) throws Exception {
    Process root = new ProcessBuilder("git", "rev-list", "--max-parents=0", "HEAD")
        .directory(base.toFile()).redirectErrorStream(true).start();
    String rev = new String(root.getInputStream().readAllBytes()).trim();
    String[] revs = rev.split("\\s+");
    Process ls = new ProcessBuilder("git", "ls-tree", "-r", "--name-only", revs[revs.length - 1],
        "src/main/java/").directory(base.toFile()).redirectErrorStream(true).start();
    Set<String> files = new TreeSet<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(ls.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        if (l.startsWith("src/main/java/")) files.add(l.substring("src/main/java/".length()));
      }
    }
    if (root.waitFor() != 0 || ls.waitFor() != 0) throw new IllegalStateException("git: " + rev);
    return files;
  }
}
