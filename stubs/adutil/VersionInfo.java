// Stand-in for the version info.
package adutil;

public class VersionInfo {
}
