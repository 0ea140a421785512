// Stand-in for the crash reporter's settings provider, handed in by a caller.
package settings;

public interface SettingsProvider {
}
