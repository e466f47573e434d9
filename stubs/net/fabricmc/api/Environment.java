package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stand-in for Fabric Loader's @Environment (not Fabric): marks a class as client or server only.
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
