package unnamed;

/**
 * Where the mediation's remote settings are kept.
 */
interface ConfigStore {
}
