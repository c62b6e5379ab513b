/*
 * Keeps process-wide static state: a fixed list of hexadecimal strings, four timestamps, and
 * several boolean flags. The comments on the later fields name a cached notification switch, an
 * app-list load time and a system-app filter for permission lists. Nothing here initialises or
 * updates these fields beyond their defaults, so readers and writers elsewhere share them
 * directly. There is no synchronisation and no volatile, so any coordination between threads must
 * come from the callers.
 */
package app.hashes;

import java.util.List;

import java.util.Arrays;

/**
 * Abstract, with only static members, so it is never instantiated and acts as a holder for shared
 * state.
 */
public abstract class KnownHashes {
    /**
     * All four timestamps start at 0; firstChecked has no initializer, but a static long defaults
     * to 0 as well.
     */
    public static long firstSeen = 0;
    public static long lastSeen = 0;
    public static long firstChecked;
    public static long lastChecked = 0;

    /**
     * Arrays.asList returns a fixed-size list: add and remove throw UnsupportedOperationException,
     * while set can still replace elements despite the final reference. Lookups such as contains
     * compare the strings exactly, including letter case.
     */
    public static final List<String> HASHES = Arrays.asList(new String[]{
            "B7450273B6DE564C82172508836D3359",
            "89E805D8B2AB0AD668BFBBAF14E52CAA",
            "33F93CDF7F9C36DCB5B93E49EE411986",
            "1F8014274DF252C8F8EB91E95B29921C",
            "5ED19ECF05051EBC27A390BBC3FCF819",
            "0DBB8FD3EC95E603DEA96838E2ED0C7E",
            "71488B529DF8E8BCB96D30E1B2D9BDF3",
            "4D3C8218F65702082CCC449EEAD2CBA0",
            "B116B249F8330429C4F344CAD9317E5F",
            "2D5417EB90906EB484AF54018845AFF1",
            "4802D82418CA56A5E4B064DFE7004EF6",
            "B7C0E1E1CCF53E087C9E4FABC2B3B64D",
            "7AFE4B830F7F42A4AC14D82E568757F2",
            "F4027E8BA871578B0FEE4F47CD16A01C",
            "C67DCEDE4E85698ED99EFDFF5548FF02",
            "DBBDF74F041C2E8361F985D274D8B38E",
            "6E46A77341C56F4835BE545A6560461B",
            "FAF2C8EC73AFDAEA47E6701B18A941E5",
            "19F7830A350961A6328D0AA71013F5EF",
            "EB87FB187C3CF0B7EBAC632BF332DC52",
            "D99D5AA22C66978A3BE2095BC0420AA5",
            "ED31D349912E208B090FC96829729F96",
            "1B26CFB985C212545C4BC16FF7E69403",
            "6DFC7E4EDB0F4901390C2C64EDD749A9",
            "D83D3899320B34884C74D70AFC389A62",
            "017524BCB085CDE50F395913399F701A",
            "AA395F1AACE72E5E9DE9465D082742FE",
            "D6317131CE6AFF4CDE916E44CDB14D3C",
            "A3999934A75AEFEB8264C7FDF78DEF3B",
            "74C68A7BD14A9B62D94FA01BC2B02A96",
            "CABC132F2AEF2658AF51F4EA0AAD6DE3",
            "EF7E80C2DFA24A8BA2F5344A4AAAC964",
            "00F0BAD8DD42D8718D9FE3398EB878CE",
            "62F63ABA31D4564199C78A586C825A71",
            "514D1462F803DADB187E36DBC4E24656",
            "8CDFE261FC8903EF239F91FF47F38282",
            "383774DDD33E94DC3A3EAB28AE6D0602",
            "B0A05712525B85C639F9D755D7066278",
            "B0A05712525B85C639F9D755D7066278",
            "54518FDBC5E4E49E007C6C58EA3C62C8df",
            "54518FDBC5E4E49E007C6C58EA3C62C8fd",
            "41138CD72441FE3E3503C065A240FC28",
            "6D24B08D09438F0D50CA8C342E90194E",
            "924485377BB0D77F8BE9E5106766A754",
            "924485377BB0D77F8BE9E5106766A754",
            "41FB594026A8F902907DA42DAECD4AF1",
            "222D97CEA12ADE4C0BE913025ED16C5F",
            "BA6AB45B3036302C7EDAE728D608D3B4",
            "41FB594026A8F902907DA42DAECD4AF1",
            "40F980404FDDCE073D65BF5EEA376A9C",
            "5EE022389BA3BED8E2226636D1DBBFA6",
            "087035C62F364882476A5A910B42A655",
            "AF9C583D4C764032098D371E191BAF74",
            "48E4BECA1B5CA6446A4B8B7494914E8Dt",
            "FB6CB48CDEFDCF54D38B263825997903",
            "D4FCC9CF44C89BBBE8D5C569B885BEDC",
            "0FD45236EA70C64B70E0D76663C9EC77",
            "D99D5AA22C66978A3BE2095BC0420AA5",
            "A9E4D2D3F2971B41BF0D860D675F9C0B",
            "4BAA1DF6BC6736F7467D35F6C4010069",
            "3AECC747C95B91014E535EF3C37ED4DB"
    });

    /**
     * A boxed Boolean that starts at false, unlike cachedFlag and systemAppFilter, which start at
     * null. Unboxing any of these while null would throw NullPointerException.
     */
    public static Boolean flagValue = false;

    public static boolean checkedFlag;

    /** The notification switch's last known state; null until read. */
    public static Boolean cachedFlag;

    /** When the scan's app list was last loaded (ms since the epoch); 0 when not loaded. */
    public static long loadTimestamp = 0;

    /** The permission lists' system-app filter: true only system apps, false only user apps, null all. */
    public static Boolean systemAppFilter;
}
