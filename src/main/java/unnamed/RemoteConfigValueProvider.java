/*
 * Multi-role provider keyed by an int kind. getValue reads one flag per kind from a registry and
 * returns it boxed. createComponent builds a fresh component chosen by kind, and resolveStatus
 * compares a resolver's type and id for a name. The constants cover kinds 0, 1, 3, 4, 5 and 7;
 * other kinds arise only through direct construction.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class RemoteConfigValueProvider implements FlagLoader, ComponentProvider, RemoteFlagReader {
  public static final RemoteConfigValueProvider LONG_SETTING_A = new RemoteConfigValueProvider(0);
  public static final RemoteConfigValueProvider LONG_SETTING_B = new RemoteConfigValueProvider(1);
  public static final RemoteConfigValueProvider INT_SETTING = new RemoteConfigValueProvider(3);
  public static final RemoteConfigValueProvider STRING_SETTING = new RemoteConfigValueProvider(4);
  public static final RemoteConfigValueProvider BOOLEAN_SETTING = new RemoteConfigValueProvider(5);
  public static final RemoteConfigValueProvider BOOLEAN_SETTING_ALT = new RemoteConfigValueProvider(7);
  public final int kind;

  public RemoteConfigValueProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object getValue() {
    // Kind 2 and any kind above 5 reach the default branch, which reads from a different registry
    // after checking a different service holder.
    switch (this.kind) {
      case 0:
        {
          List list = FeatureFlags3.flags;
          // The result is discarded; getClass throws NullPointerException if the provider returns
          // null, so this acts as a presence check before the read.
          FlagSetProvider.INSTANCE.get().getClass();
          Long value = (Long) FlagRegistry.LONG_FLAG_A.get();
          return value;
        }
      case 1:
        {
          List list = FeatureFlags3.flags;
          FlagSetProvider.INSTANCE.get().getClass();
          Long value = (Long) FlagRegistry.LONG_FLAG_B.get();
          return value;
        }
      case 3:
        {
          List list = FeatureFlags3.flags;
          FlagSetProvider.INSTANCE.get().getClass();
          // The stored Long is narrowed to int and keeps only its low 32 bits, so values outside
          // the int range wrap.
          return (int) ((Long) FlagRegistry.INT_FLAG.get()).longValue();
        }
      case 4:
        {
          List list = FeatureFlags3.flags;
          FlagSetProvider.INSTANCE.get().getClass();
          return (String) FlagRegistry.STRING_FLAG.get();
        }
      case 5:
        {
          List list = FeatureFlags3.flags;
          FlagSetProvider.INSTANCE.get().getClass();
          Boolean value = (Boolean) FlagRegistry.BOOLEAN_FLAG.get();
          return value;
        }
      default:
        {
          List list = FeatureFlags3.flags;
          ServiceHolder.INSTANCE.get().getClass();
          Boolean value = (Boolean) FlagRegistryAlt.BOOLEAN_FLAG_ALT.get();
          return value;
        }
    }
  }

  @Override
  public final ResolveStatus resolveStatus(
      Context context, String str, PackageResolver packageResolver) {
    ResolveStatus resolveStatus = new ResolveStatus();
    // The type is resolved first; when it is 0 the id lookup passes true instead of false.
    int resolveType = packageResolver.resolveType(context, str);
    resolveStatus.type = resolveType;
    if (resolveType != 0) {
      int resolveId = packageResolver.resolveId(context, str, false);
      resolveStatus.id = resolveId;
    } else {
      int resolveId2 = packageResolver.resolveId(context, str, true);
      resolveStatus.id = resolveId2;
    }
    int i = resolveStatus.type;
    // Status is 0 only when both are 0; otherwise -1 when type is at least id, else 1. Example:
    // type 3 and id 2 give -1; type 0 and id 5 give 1; type 2 and id 2 give -1.
    if (i == 0 && resolveStatus.id == 0) {
      resolveStatus.status = 0;
    } else {
      resolveStatus.status = i >= resolveStatus.id ? -1 : 1;
    }
    return resolveStatus;
  }

  @Override
  public final Object createComponent(ChannelSet channelSet) {
    // Only kind 6 builds a TypedHolder2. Every other kind, including every kind held by the
    // constants, takes the default branch and returns a new ServiceHub.
    switch (this.kind) {
      case 6:
        {
          Object instance = TypedHolder2.INSTANCE;
          MessageComponent messageComponent =
              (MessageComponent) channelSet.get(MessageComponent.class);
          return new TypedHolder2(0);
        }
      default:
        {
          MlKitContext mlKitContext = (MlKitContext) channelSet.get(MlKitContext.class);
          synchronized (LoggerRegistry.class) {
            LoggerKey key = new LoggerKey();
            // Java monitors are reentrant, so taking the same class lock again inside the outer
            // block cannot deadlock.
            synchronized (LoggerRegistry.class) {
              // the shared cache is created lazily on first use
              if (LoggerRegistry.cache == null) {
                LoggerRegistry.cache = new InstanceCache(2);
              }
              com.google.android.gms.internal.mlkit_common.b logger =
                  (com.google.android.gms.internal.mlkit_common.b) LoggerRegistry.cache.get(key);
            }
          }
          return new ServiceHub(0);
        }
    }
  }
}
