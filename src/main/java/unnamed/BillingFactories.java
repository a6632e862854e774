/*
 * Builds four shared static instances once, when the class initializes. Each pairs a seed object
 * with an implementation chosen by ClassValueSupport.isClassValueAvailable. The two TypeCache
 * fields get DataRepository when the flag is true and CipherConfig otherwise. The two
 * ItemProcessor fields get CipherConfig when it is true and DataHolderRoles otherwise.
 */
package unnamed;

public abstract class BillingFactories {
    public static final ItemProcessor primaryCache;
    public static final TypeCache primaryFactory;
    public static final TypeCache secondaryFactory;
    public static final ItemProcessor secondaryCache;

    static {
        Callback2 primarySeed = new Callback2(19);
        // The flag is read once, so all four choices agree with each other.
        boolean classValueAvailable = ClassValueSupport.isClassValueAvailable;
        primaryFactory = classValueAvailable ? new DataRepository(primarySeed) : new CipherConfig(primarySeed);

        Callback2 secondarySeed = new Callback2(20);
        secondaryFactory = classValueAvailable ? new DataRepository(secondarySeed) : new CipherConfig(secondarySeed);

        CacheSeed primaryCacheSeed = new CacheSeed(20);
        primaryCache = classValueAvailable ? new CipherConfig(primaryCacheSeed) : new DataHolderRoles(primaryCacheSeed);

        CacheSeed secondaryCacheSeed = new CacheSeed(21);
        secondaryCache =
                classValueAvailable ? new CipherConfig(secondaryCacheSeed) : new DataHolderRoles(secondaryCacheSeed);
    }
}
