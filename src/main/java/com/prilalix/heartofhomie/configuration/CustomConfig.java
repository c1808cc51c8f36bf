package com.prilalix.heartofhomie.configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.World.Environment;
import org.bukkit.block.Biome;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * CustomConfig wraps a YAML file making it easier to load a custom configuration instead of using
 * the standard plugin configuration. It also supports getXXX functions with a default value and
 * many helper functions.
 * 
 */
public class CustomConfig {
    /**
     * Stays null after the server-relative constructor until reload() runs, and every getter, set
     * and save delegates to it, so that constructor must be followed by reload().
     */
    private YamlConfiguration config;
    /**
     * Final, so reload() and save() always read and write the file chosen at construction.
     */
    private final File file;

    // Create a file object representing the YAML File.
    // Yaml file is relative to the Server's Directory.
    // The configuration itself is not loaded here; call reload() to load it.
    public CustomConfig(final String filename) {
        // Set the current directory with 'new File(".").getAbsolutePath()'
        final String root = new File(".").getAbsolutePath();
        File file;

        // Slash paths are joined onto the root as text instead of resolved, so a leading "/" stays
        // inside the root. With a root of "/srv/.", both "cfg/a.yml" and "/cfg/a.yml" become
        // "/srv/./cfg/a.yml".
        if (filename.contains("/")) {
            final String path =
                    root
                            + (filename.startsWith("/") ? "" : File.separator)
                            + filename.replace("/", File.separator);
            file = new File(path);
        } else {
            // Plain names with no slash are resolved by File(parent, child) directly under the
            // root.
            file = new File(root, filename);
        }

        this.file = file;
    }

    // Create a file object representing the YAML File.
    // Yaml file is relative to the Plugin's Directory.
    public CustomConfig(final String filename, final JavaPlugin plugin) {
        // Set the current directory with 'plugin.getDataFolder().getAbsolutePath()'
        final String root = plugin.getDataFolder().getAbsolutePath();
        File file;

        // Same joining rule as the server-relative constructor, but rooted at the plugin's data
        // folder. A leading "/" still lands inside that folder.
        if (filename.contains("/")) {
            final String path =
                    root
                            + (filename.startsWith("/") ? "" : File.separator)
                            + filename.replace("/", File.separator);
            file = new File(path);
        } else {
            file = new File(root, filename);
        }

        this.file = file;

        // This constructor loads at once. Bukkit's loadConfiguration gives an empty configuration
        // rather than throwing when the file is missing or unreadable.
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    // Allows you to manually input the YamlConfiguration and File
    // Do not use unless you know what you're doing.
    public CustomConfig(final YamlConfiguration config, final File file) {
        // Taken as given. The file is what reload() rereads and save() writes, whatever the
        // configuration was loaded from.
        this.config = config;
        this.file = file;
    }

    /**
     * Checks if the configuration contains the specified path. Path modelled after file paths!
     * 
     * @param path Path modelled after File paths.
     * @return True if path is found 
     */
    public boolean contains(final String path) {
        return config.contains(path);
    }

    /**
     * Creates a section at the specified path.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     */
    public void createSection(final String path) {
        config.createSection(path);
    }

    /**
     * Gets the specified object at specific path.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @return Object located at specified path.
     */
    public Object get(final String path) {
        return config.get(path);
    }

    /**
     * Gets the given object at the specified path, else defaults to the given object.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @param def Default item to return
     * @return Stored object, else default object
     */
    public Object get(final String path, final Object def) {
        return config.get(path, def);
    }

    /**
     * Gets the Biome located at specific path. Returns null if the name of the biome does not
     * exist.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @return The Biome located at specified path.
     */
    public Biome getBiome(final String path) {
        // A null default means a missing or unknown name comes back as null.
        return getBiome(path, null);
    }

    /**
     * Gets the Biome located a specific path, else defaults to given Biome.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @param def Default Biome to return if Biome is invalid.
     * @return Biome from location, else default Biome.
     */
    public Biome getBiome(final String path, final Biome def) {
        // A null path returns the default before the configuration is touched.
        if (path == null) {
            return def;
        }

        final Biome biome;
        try {
            // valueOf needs the exact, case-sensitive constant name. Any other text throws and
            // falls through to the default.
            biome = Biome.valueOf(getString(path, ""));
        } catch (final IllegalArgumentException e) {
            return def;
        }

        return biome == null ? def : biome;
    }

    /**
     * Gets the boolean located at specific path.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @return True or false depending on the boolean value.
     */
    public boolean getBoolean(final String path) {
        return config.getBoolean(path);
    }

    /**
     * Gets boolean data from the location path.
     * Path modelled after File paths.
     * 
     * @param path Path modelled after File paths.
     * @param def Default boolean
     * @return True or false value at specific location, else return default
     */
    public boolean getBoolean(final String path, final boolean def) {
        return config.getBoolean(path, def);
    }

    /**
     * Grabs the ChatColor at the specified path from the Configuration.
     * ChatColors are defined as regular:
     * String name: &4
     * 
     * or
     * 
     * String name: BLUE
     * Path modelled after File paths.
     * 
     * @param path Path from File.
     * @return ChatColor at specified location
     */
    public ChatColor getColor(final String path) {
        // A null default means an unmatched value comes back as null.
        return getColor(path, null);
    }

    /**
     * Grabs the ChatColor at the specified path from the Configuration or defaults to given color.
     * ChatColors are defined as regular:
     * String name: &4
     * 
     * or
     * 
     * String name: BLUE
     * Path modelled after File paths.
     * 
     * @param path Path from File.
     * @param def The default color
     * @return ChatColor at specified location, else default
     */
    public ChatColor getColor(final String path, final ChatColor def) {
        if (path == null) {
            return def;
        }
        // Uppercases the text and removes both colour-code prefix characters, so "&4", the
        // escaped-prefix form and a bare "4" all reduce to the same code character.
        final String input =
                config.getString(path, "").toUpperCase().replace("&", "").replace("\247", "");
        // Checks in enum declaration order and returns the first colour whose name or code
        // character matches.
        for (final ChatColor color : ChatColor.values()) {
            // Matching ignores case, so "blue", "BLUE" and "&b"-style codes all match.
            if (input.equalsIgnoreCase(color.name())
                    || input.equalsIgnoreCase(new StringBuilder().append(color.getChar()).toString())) {
                return color;
            }
        }
        return def;
    }

    /**
     * Grabs the ConfigurationSection from the subsequent section using the specified path.
     * An Example:
     * <br>
     * <br>
     * name (config):
     * key: key value
     * <br>
     * ConfigurationSection name bob = config.getConfigurationSection("name");
     * bob.getString("key") --> key value
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains ConfigurationSection
     * @return The ConfigurationSection
     */
    public ConfigurationSection getConfigurationSection(final String path) {
        return config.getConfigurationSection(path);
    }

    /**
     * Returns the specific double located in the given path.
     * Path modelled after file paths.
     * 
     * @param path Location in the config that contains the double
     * @return The double located in that path
     */
    public double getDouble(final String path) {
        return config.getDouble(path);
    }

    /**
     * Returns the double located in the path, otherwise it defaults to the given double
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains the double
     * @param def Default double to return
     * @return The double located in that path, else default double
     */
    public double getDouble(final String path, final double def) {
        return config.getDouble(path, def);
    }

    /**
     * Returns the specific Environment located in the given path. Returns null if it does not
     * exist.
     * Path modelled after file paths.
     * 
     * @param path path modelled after file paths
     * @return Environment located in that path.
     */
    public Environment getEnvironment(final String path) {
        return getEnvironment(path, null);
    }

    /**
     * Returns the specific Environment located in the given path, else defaults to the given
     * Environment
     * Path modelled after file paths.
     * 
     * @param path path modelled after file paths
     * @param def default environment to return
     * @return environment located in that path, else default environment
     */
    public Environment getEnvironment(final String path, final Environment def) {
        if (path == null) {
            return def;
        }

        final Environment environment;
        try {
            // Same rule as getBiome: the exact, case-sensitive enum constant name, else the
            // default.
            environment = Environment.valueOf(getString(path, ""));
        } catch (final IllegalArgumentException e) {
            return def;
        }

        return environment == null ? def : environment;
    }

    /**
     * Returns the specific int located in the given path.
     * Path modelled after file paths.
     * 
     * @param path Location in the config that contains the int
     * @return The int located in that path
     */
    public int getInt(final String path) {
        return config.getInt(path);
    }

    /**
     * Returns the int located in the path, otherwise it defaults to the given int
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains the int
     * @param def Default int to return
     * @return The int located in that path, else default int
     */
    public int getInt(final String path, final int def) {
        return config.getInt(path, def);
    }

    /**
     * Gets all the keys stored in the configuration file (does not include the ones nested under
     * other sections!)
     * 
     * @return The keys stored in the configuration file
     */
    public Set<String> getKeys() {
        // false keeps the result to top-level keys only. Nested keys need getConfigurationSection.
        return config.getKeys(false);
    }

    /**
     * Returns a List of Objects located in the given Path
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains List of Objects
     * @return List of Objects
     */
    public List<?> getList(final String path) {
        return config.getList(path);
    }

    /**
     * Returns the List of Objects located in the path, otherwise it defaults to the given List of
     * Objects
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains List of Objects
     * @param def Default List of Objects to return
     * @return The List of Objects located in that path, otherwise the default List of Objects
     */
    public List<?> getList(final String path, final List<?> def) {
        return config.getList(path, def);
    }

    /**
     * Returns the specific String located in the given path.
     * Path modelled after file paths.
     * 
     * @param path Location in the config that contains the String
     * @return The String located in that path
     */
    public String getString(final String path) {
        return config.getString(path);
    }

    /**
     * Returns the String located in the path, otherwise it defaults to given String
     * Path modelled after file paths.
     * 
     * @param path Location in the config that contains the String
     * @param def Default String to return
     * @return The String located in that path, otherwise the default String
     */
    public String getString(final String path, final String def) {
        return config.getString(path, def);
    }

    /**
     * Returns the World located in the config of the given path.
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains the World.
     * @return World located in that path
     */
    public World getWorld(final String path) {
        return getWorld(path, null);
    }

    /**
     * Returns the World located in the path, otherwise defaults to given World object.
     * Path modelled after file paths.
     * 
     * @param path Location in config that contains the World
     * @param def Default World to return
     * @return The World at location, else default World object
     */
    public World getWorld(final String path, final World def) {
        if (path == null) {
            return def;
        }
        // Bukkit.getWorld only finds worlds currently loaded on the server, so an unloaded or
        // misspelled name falls back to the default.
        final World world = Bukkit.getWorld(config.getString(path, ""));
        return world == null ? def : world;
    }

    /**
     * Reloads the configuration file to refresh all the values stored in the config file!
     */
    public void reload() {
        // Replaces the whole configuration object. Unsaved set() changes are dropped, and sections
        // fetched earlier keep pointing at the old data.
        config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Removes the specified path from the configuration
     * 
     * @param path The path to remove from the configuration
     */
    public void removeKey(final String path) {
        // In Bukkit, setting a path to null deletes the key.
        config.set(path, null);
    }

    /**
     * Saves the configuration and writes it to the file
     */
    public void save() {
        // Failures are only printed, so callers get no signal that the file was not written.
        try {
            config.save(file);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the given object to the given path
     * 
     * @param path The path to set
     * @param value The value to set
     */
    public void set(final String path, final Object value) {
        config.set(path, value);
    }

    // Static Methods

    /**
     * Checks to see if the file specified exists
     * Path modelled after file paths.
     * 
     * @param path location of file
     * @return true if exists otherwise false
     */
    public static boolean fileExists(final String path) {
        // Null or blank paths give false without touching the filesystem.
        if (path == null || path.trim().isEmpty()) {
            return false;
        }

        final File file = new File(path);
        // exists() is true for directories as well as regular files.
        if (file != null && file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * Checks the plugin's directory to see if a certain file exists
     * 
     * @param path file path
     * @param plugin The plugin to check
     * @return true if the file exists otherwise false
     */
    public static boolean fileExistsPlugin(String path, final JavaPlugin plugin) {
        if (path == null) {
            return false;
        }
        // Joined as text onto the absolute data folder, so a leading "/" stays inside the folder
        // instead of pointing to the filesystem root.
        path =
                plugin.getDataFolder().getAbsolutePath()
                        + (path.startsWith("/") ? "" : File.separator)
                        + path.replace("/", File.separator);

        return CustomConfig.fileExists(path);
    }

    /**
     * Checks whether a file exists in the Server directory.
     * 
     * @param path The file path to be checked
     * @return True if the file exists, otherwise false
     */
    public static boolean fileExistsServer(String path) {
        if (path == null) {
            return false;
        }
        // The server root is the process working directory. For example, "plugins/x.yml" becomes
        // "<cwd>/./plugins/x.yml".
        path =
                new File(".").getAbsolutePath()
                        + (path.startsWith("/") ? "" : File.separator)
                        + path.replace("/", File.separator);

        return CustomConfig.fileExists(path);
    }

    /**
     * Checks to see if the location exists in the filesystem
     * Path modelled after file paths.
     * 
     * @param path The location to check
     * @return True if the directory exists at then location, false otherwise
     */
    public static boolean folderExists(String path) {
        // path must be non-null, because replace is called on it directly. The wrappers filter
        // null and blank first.
        path = path.replace("/", File.separator);
        final File directory = new File(path);
        // A regular file at this path gives false; only a directory counts.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * Checks to see if the directory exists in Plugin's directory
     * 
     * @param folder the folder's path
     * @param plugin the plugin to check
     * @return true if the folder exists otherwise false
     */
    public static boolean folderExistsPlugin(final String folder, final JavaPlugin plugin) {
        if (folder == null || folder.trim().isEmpty()) {
            return false;
        }
        final String path =
                plugin.getDataFolder().getAbsolutePath()
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        return CustomConfig.folderExists(path);
    }

    /**
     * Checks to see if the directory exists in Server directory
     * 
     * @param folder the folder's path
     * @return true if the folder exists otherwise false
     */
    public static boolean folderExistsServer(final String folder) {
        if (folder == null || folder.trim().isEmpty()) {
            return false;
        }
        final String root = new File(".").getAbsolutePath();
        final String path =
                root
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        return CustomConfig.folderExists(path);
    }

    /**
     * Returns a list of all the files in a specific directory.
     * 
     * @param path Path modelled after file paths.
     * @return List of files in that directory or null if the location does not exist.
     */
    public static ArrayList<String> getFilesInFolder(final String path) {
        if (path == null) {
            return null;
        }
        final File folder = new File(path);
        final ArrayList<String> files = new ArrayList<String>();
        // null means the folder does not exist, while an existing empty folder gives an empty
        // list. Callers must tell the two apart.
        if (!CustomConfig.folderExists(path)) {
            return null;
        }

        // Not recursive and skips subfolders. Names come in whatever order listFiles returns.
        for (final File temp : folder.listFiles()) {
            if (temp.isFile()) {
                files.add(temp.getName());
            }
        }
        return files;
    }

    /**
     * Gets all the file names within a folder in the Plugin's directory
     * 
     * @param folder the folder's path
     * @param plugin the plugin to check
     * @return the file names if folder exists otherwise null
     */
    public static ArrayList<String> getFilesInFolderPlugin(final String folder,
                                                           final JavaPlugin plugin) {
        if (folder == null || folder.trim().isEmpty()) {
            return null;
        }
        final String path =
                plugin.getDataFolder().getAbsolutePath()
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        return CustomConfig.getFilesInFolder(path);
    }

    /**
     * Gets all the file names within a folder in the Server's directory
     * 
     * @param folder the folder's path
     * @return the file names if folder exists otherwise null
     */
    public static ArrayList<String> getFilesInFolderServer(final String folder) {
        if (folder == null || folder.trim().isEmpty()) {
            return null;
        }
        final String root = new File(".").getAbsolutePath();
        final String path =
                root
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        return CustomConfig.getFilesInFolder(path);
    }

    /**
     * Creates a directory if it doesn't exist
     * Path modelled after file paths.
     * 
     * @param path Location to create directory
     */
    public static void makeFolder(final String path) {
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        final File directory = new File(path);
        if (!CustomConfig.folderExists(path)) {
            try {
                // mkdirs also creates any missing parent folders.
                directory.mkdirs();
            } catch (final SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new folder in the plugin's Directory
     * 
     * @param folder the folder's path
     * @param plugin the plugin to check
     */
    public static void makeFolderPlugin(final String folder, final JavaPlugin plugin) {
        if (folder == null || plugin == null || folder.trim().isEmpty()) {
            return;
        }
        // Concatenation uses the data folder's path as stored, not its absolute form as the other
        // plugin helpers do.
        final String path =
                plugin.getDataFolder()
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        CustomConfig.makeFolder(path);
    }

    /**
     * Creates a new folder in the Server's Directory
     * 
     * @param folder the folder's path
     */
    public static void makeFolderServer(final String folder) {
        if (folder == null || folder.trim().isEmpty()) {
            return;
        }
        final String root = new File(".").getAbsolutePath();
        final String path =
                root
                        + (folder.startsWith("/") ? "" : File.separator)
                        + folder.replace("/", File.separator);

        CustomConfig.makeFolder(path);
    }

    /**
     * Prepares a file, if the file does not exist, the file will be created
     * 
     * @param path Path modelled after file paths.
     */
    public static void prepareFile(final String path) {
        CustomConfig.prepareFile(path, null, null);
    }

    /**
     * Prepares a file, creating it if it does not exist. If a resource path and plugin are given,
     * the internal plugin resource is copied over the file.
     * 
     * @param path Path modelled after file paths.
     * @param resourcePath Resource Path modelled after file paths.
     * @param plugin The plugin containing the internal Resource.
     */
    public static void prepareFile(final String path, final String resourcePath,
                                   final JavaPlugin plugin) {
        if (path == null) {
            return;
        }
        final File file = new File(path);
        try {
            // Parent folders are created first so createNewFile does not fail on a missing
            // directory. A bare file name has a null parent, which makeFolder ignores.
            CustomConfig.makeFolder(file.getParent());
            // Does nothing if the file already exists, so existing content survives unless a
            // resource is copied below.
            file.createNewFile();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // When a resource is given, it overwrites the file on every call, even if the file already
        // existed with edited content.
        if (resourcePath != null && plugin != null) {
            final InputStream resource = plugin.getResource(resourcePath);
            try {
                if (resource == null) {
                    // Thrown into the catch below, so a wrong resource name is only printed and
                    // leaves the file in place.
                    throw new IllegalArgumentException(String.format("%s %s %s",
                                                                     "Unable to find resource to copy!",
                                                                     "Make sure you're using the right name.",
                                                                     "This is case sensitive."));
                }

                // Opening the stream truncates the file before copying.
                final OutputStream output = new FileOutputStream(file);
                final byte[] buffer = new byte[1024];
                int length;

                while ((length = resource.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                output.close();
                resource.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares a file in the plugin's directory, if the file does not exist, the file will be
     * created
     * 
     * @param path Path modelled after file paths.
     * @param plugin Plugin that the file will exist under
     */
    public static void preparePluginFile(final String path, final JavaPlugin plugin) {
        CustomConfig.preparePluginFile(path, null, plugin);
    }

    /**
     * Prepares a file in the plugin's directory, creating it if it does not exist. If a resource
     * path is given, the internal resource is copied over the file.
     * 
     * @param path Path modelled after file paths.
     * @param resourcePath Resource Path modelled after file paths.
     * @param plugin Plugin that the file will exist under.
     */
    public static void preparePluginFile(String path, final String resourcePath,
                                         final JavaPlugin plugin) {
        if (path == null) {
            return;
        }
        // plugin must be non-null here, because its data folder is read before prepareFile's own
        // null check.
        path =
                plugin.getDataFolder().getAbsolutePath()
                        + (path.startsWith("/") ? "" : File.separator)
                        + path.replace("/", File.separator);
        CustomConfig.prepareFile(path, resourcePath, plugin);
    }

    /**
     * Prepares a file in the server's directory, if the file does not exist, the file will be
     * created
     * 
     * @param path A file path
     */
    public static void prepareServerFile(final String path) {
        CustomConfig.prepareServerFile(path, null, null);
    }

    /**
     * Prepares a file in the server's directory, creating it if it does not exist. If a resource
     * path and plugin are given, the internal resource is copied over the file.
     * 
     * @param path Path modelled after file paths.
     * @param resourcePath Resource Path modelled after file paths.
     * @param plugin Plugin containing the internal resource.
     */
    public static void prepareServerFile(String path, final String resourcePath,
                                         final JavaPlugin plugin) {
        if (path == null) {
            return;
        }
        path =
                new File(".").getAbsolutePath()
                        + (path.startsWith("/") ? "" : File.separator)
                        + path.replace("/", File.separator);
        // Passing a plugin lets a server-directory file be seeded from that plugin's bundled
        // resource.
        CustomConfig.prepareFile(path, resourcePath, plugin);

    }

}
