/*
 * Builds one in-memory catalogue of Crossword entries and answers which entries a player can reach
 * and which one comes next. The private constructor fills the list once through init, pack by pack
 * from 0 to 5. Every query walks that list from the start, so list order decides both pack order
 * and what "next" means. getCrosswords(Context) counts how many leading packs are unlocked, using
 * purchase state from BillingUtils and per-pack scores from Preferences. getCrosswordNext walks
 * that unlocked list, skipping solved entries. getCrossword finds an entry by id and, through
 * setNumbers and its three id-range helpers, gives it new t and l arrays from literal tables
 * before returning it.
 */
package com.telralin.crossme;

import android.content.Context;

import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.billing.Consts;

import java.util.ArrayList;

public class Crosswords
{
    /**
     * The single shared instance, created on the first call to inst and kept for the life of the
     * class; it stays null until then.
     */
    private static Crosswords self;

    /**
     * Master list of every entry, in the order the init methods add them: pack 0, then packs 1 to
     * 5. getCrosswords(Context) and getCrosswordNext depend on this order, so any entry added here
     * must go in its pack's own init method.
     */
    private ArrayList<Crossword> crosswords;

    /**
     * Private so that instances come only from inst. The context is not kept; it is only passed
     * through to each Crossword constructor during init.
     */
    private Crosswords(Context context)
    {
        // The list must exist before init runs, because init clears it and every init method
        // appends to it.
        crosswords = new ArrayList<Crossword>();

        init(context);
    }

    /**
     * Returns the shared instance and builds it on the first call only. Later calls ignore their
     * context argument, so the catalogue reflects whatever the first caller's context produced. No
     * locking is done, so the lazy check relies on callers using one thread.
     */
    public static Crosswords inst(Context context)
    {
        // A second call finds self set and skips construction, so init and its 110 Crossword
        // constructions run once per class load.
        if (self == null)
        {
            self = new Crosswords(context);
        }

        return self;
    }

    /**
     * Linear search by id that fills in the entry's t and l tables before returning it. A lookup
     * of id 55, for example, walks through the pack 0 and pack 1 entries into pack 2, calls
     * setNumbers, which routes 55 to setNumbers50, and returns that object. An id that is not in
     * the list never reaches setNumbers; the method returns the first list entry instead.
     */
    public Crossword getCrossword(int id)
    {
        for (Crossword crossword : crosswords)
        {
            // The first entry whose id matches wins; the scan stops there.
            if (crossword.id == id)
            {
                // Runs on every successful lookup, so each call replaces the entry's t and l with
                // newly built arrays. Entries that have never been looked up through this method
                // keep whatever t and l the Crossword constructor gave them.
                setNumbers(crossword);

                return crossword;
            }
        }

        // Fallback for an unknown id: the first entry in the list, the first one added by
        // initPackFree. It is returned without a setNumbers call, so its t and l are only filled
        // if it was looked up by its own id earlier. This throws IndexOutOfBoundsException only if
        // the list is empty, and init always adds entries.
        return crosswords.get(0);
    }

    /**
     * Returns, in list order, every entry whose pack equals the given number, with no purchase or
     * unlock check. The context argument is not read. A pack number with no entries, such as 6 or
     * -1, gives an empty list rather than null.
     */
    public ArrayList<Crossword> getCrosswords(Context context, int pack)
    {
        ArrayList<Crossword> result = new ArrayList<Crossword>();
        // A plain scan of the whole list; it does not stop early, so the result does not depend on
        // list order beyond keeping it.
        for (Crossword crossword : crosswords)
        {
            if (pack == crossword.pack)
            {
                result.add(crossword);
            }
        }

        return result;
    }

    /**
     * Returns the entries the player can currently reach: pack 0 plus every leading pack that is
     * both purchased and opened. For example, if the first two items of Consts.ITEM_PACKS are
     * purchased, pack 0's score is at least 7 and pack 1's score is at least 16, then
     * packPurchased ends at 2. The result is then pack 0's 10 entries followed by the 20 of pack 1
     * and the 20 of pack 2, 50 in all. With nothing purchased it returns only the 10 pack 0
     * entries.
     */
    public ArrayList<Crossword> getCrosswords(Context context)
    {
        ArrayList<Crossword> result = new ArrayList<Crossword>();
        // Counts consecutive unlocked packs from pack 1 upward. It doubles as the highest pack
        // number allowed in the result, since pack 0 needs no purchase.
        int packPurchased = 0;

        // Walks the billing items in array order and pairs the n-th item with pack n+1. A pack
        // that is purchased but not yet opened by score therefore also blocks every later pack,
        // even later ones that were bought.
        for (String pack : Consts.ITEM_PACKS)
        {
            // Both tests must pass. isPackOpened is asked about pack packPurchased + 1, the pack
            // this item would unlock, and it checks the score of the pack just before it.
            if (BillingUtils.isPurchased(context, pack) && isPackOpened(context, packPurchased + 1))
            {
                packPurchased++;
            }
            else
            {
                // Stops at the first item that is missing or locked, so gaps are never skipped.
                break;
            }
        }

        // Second pass: copies the leading run of the master list whose pack is within the unlocked
        // range.
        for (Crossword crossword : crosswords)
        {
            // Pack 0 entries always pass, because packPurchased is never below 0.
            if (crossword.pack <= packPurchased)
            {
                result.add(crossword);
            }
            else
            {
                // The break assumes the list is sorted by pack, which the add order in init
                // guarantees. An entry of a low pack added after a higher-pack entry would be left
                // out whenever that higher pack is locked.
                break;
            }
        }

        return result;
    }

    /**
     * Finds the id of the first entry after crosswordId, in reachable-list order, that is unlocked
     * by its pack's score and not yet solved. It returns -1 if there is none. Solved entries are
     * skipped, but the first entry whose level exceeds its pack's score ends the search. Passing
     * -1 tests the first reachable entry, since idLast starts at -1.
     */
    public int getCrosswordNext(Context context, int crosswordId)
    {
        // Only reachable entries are considered, so the search cannot run into a locked pack. An
        // id outside that list never matches, and the method returns -1.
        ArrayList<Crossword> list = getCrosswords(context);

        // Id of the entry seen on the previous iteration. Starting at -1 lets a crosswordId of -1
        // match the first entry.
        int idLast = -1;
        for (Crossword crossword : list)
        {
            // The candidate is the entry right after the one currently named by crosswordId. It
            // qualifies only if the stored score for its own pack has reached its level. Because
            // this reads the candidate's own pack, the first entry of a new pack is checked
            // against that pack's score, not the previous pack's.
            if (idLast == crosswordId && Preferences.getScore(context, crossword.pack) >= crossword.level)
            {
                // Unsolved and unlocked: this is the answer. For example, with crosswordId 39 the
                // loop reaches entry 51; if it is unlocked and unsolved, the method returns 51.
                if (!Preferences.getSolved(context, crossword.id))
                {
                    return crossword.id;
                }

                // Already solved: crosswordId moves forward so that the following entry becomes
                // the candidate on the next pass. This is how runs of solved entries are skipped.
                // In the example above, if 51 is solved, crosswordId becomes 51 and entry 52 is
                // tested next.
                crosswordId = crossword.id;
            }

            // Updated after the check, so on the next pass idLast holds the id just examined. If
            // the score test failed, crosswordId no longer matches any later id, because the ids
            // in the list are distinct, and the loop runs out to -1.
            idLast = crossword.id;
        }

        // Reached when crosswordId is the last reachable entry, is not reachable at all, or every
        // later candidate is solved or locked by score.
        return -1;
    }

    /**
     * Decides whether a pack is opened by score, based only on the stored score of the pack just
     * before it. The thresholds are 7 for pack 1, 16 for packs 2 and 3, and 18 for packs 4 and 5.
     * For example, pack 3 is opened when Preferences.getScore(context, 2) returns 16 or more. Any
     * other pack number, including 0, 6 or a negative one, is reported as opened.
     */
    public boolean isPackOpened(Context context, int pack)
    {
        // Default for pack numbers without a case in the switch below: they count as opened
        // without reading any score.
        boolean opened = true;

        switch (pack)
        {
            case 1:
                // pack - 1 is 0 here, so pack 1 opens from the free pack's score.
                opened = Preferences.getScore(context, pack - 1) >= 7;
                break;

            case 2:
            case 3:
                // Packs 2 and 3 share the threshold of 16 but read different scores: pack 1's for
                // pack 2 and pack 2's for pack 3.
                opened = Preferences.getScore(context, pack - 1) >= 16;
                break;

            case 4:
            case 5:
                // Packs 4 and 5 need 18 from the pack just before them, pack 3 and pack 4
                // respectively.
                opened = Preferences.getScore(context, pack - 1) >= 18;
                break;
        }

        return opened;
    }

    /**
     * Rebuilds the master list. The call order is what keeps the list sorted by pack from 0 to 5,
     * which getCrosswords(Context) needs for its early break. Adding a pack means adding a call
     * here in its numeric place.
     */
    private void init(Context context)
    {
        // Makes init repeatable without duplicating entries, since every init method only appends.
        crosswords.clear();

        // Pack 0 is added first, so its first entry becomes list index 0, the fallback that
        // getCrossword returns for unknown ids.
        initPackFree(context);

        initPack1(context);
        initPack2(context);
        initPack3(context);
        initPack4(context);
        // Last call, so pack 5 entries sit at the end of the list and are the last ones
        // getCrosswordNext can reach.
        initPack5(context);
    }

    /**
     * Adds the 10 pack 0 entries, which getCrosswords(Context) always includes with no purchase.
     * Their order here is their play order in getCrosswordNext.
     */
    private void initPackFree(Context context)
    {
        // Passed as the ninth constructor argument of every entry below. getCrosswords(int) and
        // getCrosswords(Context) filter by this value through crossword.pack.
        int pack = 0;

        // The first entry in the whole list. In every call below, the number right after the
        // context matches the suffix of the string resource passed last.
        crosswords.add(new Crossword(context, 39, 1, 1, 1, 1, 0, 0, pack, R.string.cw39));
        crosswords.add(new Crossword(context, 51, 1, 1, 1, 1, 0, 0, pack, R.string.cw51));

        // The ids added here (52, 30) belong to different id ranges, so their tables come from
        // setNumbers50 and setNumbers0 respectively; list position has no bearing on which helper
        // fills the tables.
        crosswords.add(new Crossword(context, 52, 2, 2, 1, 1, 0, 1, pack, R.string.cw52));
        crosswords.add(new Crossword(context, 30, 2, 2, 1, 1, 0, 2, pack, R.string.cw30));

        crosswords.add(new Crossword(context, 34, 3, 3, 1, 1, 0, 3, pack, R.string.cw34));
        crosswords.add(new Crossword(context, 99, 3, 3, 1, 1, 0, 4, pack, R.string.cw99));

        crosswords.add(new Crossword(context, 12, 4, 3, 1, 1, 0, 4, pack, R.string.cw12));
        crosswords.add(new Crossword(context, 50, 3, 3, 1, 1, 0, 5, pack, R.string.cw50));

        // The last two pack 0 entries. Entries are appended in pairs or singles separated by blank
        // lines, and only the append order matters to the code.
        crosswords.add(new Crossword(context, 109, 4, 4, 1, 1, 0, 6, pack, R.string.cw109));
        crosswords.add(new Crossword(context, 73, 4, 4, 1, 1, 0, 7, pack, R.string.cw73));
    }

    /**
     * Adds the 20 pack 1 entries. They are reachable only once the first billing item is purchased
     * and isPackOpened(context, 1) holds, meaning pack 0's score is at least 7.
     */
    private void initPack1(Context context)
    {
        // Tags every entry below as pack 1. An entry given a different pack value here would sit
        // out of pack order in the list.
        int pack = 1;

        // First pack 1 entry, and so the first candidate getCrosswordNext reaches after the last
        // pack 0 entry (id 73).
        crosswords.add(new Crossword(context, 97, 3, 4, 1, 1, 0, 0, pack, R.string.cw97));
        crosswords.add(new Crossword(context, 64, 4, 4, 1, 1, 0, 0, pack, R.string.cw64));

        crosswords.add(new Crossword(context, 93, 3, 3, 1, 1, 0, 1, pack, R.string.cw93));

        crosswords.add(new Crossword(context, 96, 4, 4, 1, 1, 0, 2, pack, R.string.cw96));
        crosswords.add(new Crossword(context, 110, 3, 3, 2, 1, 0, 3, pack, R.string.cw110));

        crosswords.add(new Crossword(context, 89, 2, 4, 1, 1, 0, 4, pack, R.string.cw89));
        crosswords.add(new Crossword(context, 57, 4, 2, 1, 1, 0, 4, pack, R.string.cw57));

        crosswords.add(new Crossword(context, 98, 4, 3, 2, 1, 0, 5, pack, R.string.cw98));
        crosswords.add(new Crossword(context, 36, 5, 3, 1, 1, 0, 6, pack, R.string.cw36));

        crosswords.add(new Crossword(context, 90, 3, 4, 1, 1, 0, 7, pack, R.string.cw90));
        crosswords.add(new Crossword(context, 33, 4, 3, 1, 1, 0, 8, pack, R.string.cw33));

        crosswords.add(new Crossword(context, 61, 4, 3, 1, 1, 0, 8, pack, R.string.cw61));
        crosswords.add(new Crossword(context, 15, 4, 4, 1, 1, 0, 9, pack, R.string.cw15));

        crosswords.add(new Crossword(context, 59, 6, 3, 2, 1, 0, 10, pack, R.string.cw59));

        crosswords.add(new Crossword(context, 100, 5, 4, 1, 1, 0, 11, pack, R.string.cw100));

        crosswords.add(new Crossword(context, 103, 4, 4, 1, 1, 0, 12, pack, R.string.cw103));
        crosswords.add(new Crossword(context, 38, 4, 4, 1, 1, 0, 12, pack, R.string.cw38));

        crosswords.add(new Crossword(context, 56, 4, 4, 1, 2, 0, 13, pack, R.string.cw56));

        crosswords.add(new Crossword(context, 37, 5, 3, 1, 1, 0, 14, pack, R.string.cw37));

        // Last pack 1 entry. getCrosswords(Context) stops copying right after it when pack 2 is
        // locked.
        crosswords.add(new Crossword(context, 92, 5, 4, 1, 1, 0, 15, pack, R.string.cw92));
    }

    /**
     * Adds the 20 pack 2 entries. They are reachable once the first two billing items are
     * purchased and pack 1's score is at least 16.
     */
    private void initPack2(Context context)
    {
        // Tags every entry below as pack 2 for the pack filters.
        int pack = 2;

        crosswords.add(new Crossword(context, 58, 4, 5, 1, 1, 0, 0, pack, R.string.cw58));
        crosswords.add(new Crossword(context, 65, 4, 5, 1, 2, 0, 0, pack, R.string.cw65));

        crosswords.add(new Crossword(context, 88, 3, 10, 1, 2, 0, 1, pack, R.string.cw88));
        crosswords.add(new Crossword(context, 101, 5, 5, 1, 1, 0, 2, pack, R.string.cw101));

        crosswords.add(new Crossword(context, 20, 2, 6, 1, 2, 0, 3, pack, R.string.cw20));
        crosswords.add(new Crossword(context, 21, 3, 6, 1, 2, 0, 4, pack, R.string.cw21));

        crosswords.add(new Crossword(context, 25, 4, 6, 1, 1, 0, 4, pack, R.string.cw25));
        crosswords.add(new Crossword(context, 81, 4, 6, 2, 2, 0, 5, pack, R.string.cw81));

        // From this entry on, the seventh constructor argument changes from 0 to 1 within pack 2;
        // only the Crossword class gives that value a use.
        crosswords.add(new Crossword(context, 9, 4, 4, 1, 1, 1, 6, pack, R.string.cw9));

        crosswords.add(new Crossword(context, 105, 7, 3, 1, 1, 0, 7, pack, R.string.cw105));

        crosswords.add(new Crossword(context, 79, 4, 6, 2, 2, 0, 8, pack, R.string.cw79));
        crosswords.add(new Crossword(context, 108, 2, 3, 1, 1, 1, 8, pack, R.string.cw108));

        crosswords.add(new Crossword(context, 49, 3, 3, 1, 1, 1, 9, pack, R.string.cw49));

        crosswords.add(new Crossword(context, 106, 4, 4, 1, 1, 1, 10, pack, R.string.cw106));

        crosswords.add(new Crossword(context, 102, 4, 4, 1, 1, 1, 11, pack, R.string.cw102));

        crosswords.add(new Crossword(context, 2, 5, 3, 1, 1, 1, 12, pack, R.string.cw2));
        crosswords.add(new Crossword(context, 107, 4, 4, 1, 1, 1, 12, pack, R.string.cw107));

        crosswords.add(new Crossword(context, 68, 4, 4, 2, 2, 1, 13, pack, R.string.cw68));
        crosswords.add(new Crossword(context, 55, 3, 5, 2, 2, 1, 14, pack, R.string.cw55));

        // Last pack 2 entry, closing the pack before pack 3 begins.
        crosswords.add(new Crossword(context, 8, 5, 3, 1, 1, 1, 15, pack, R.string.cw8));
    }

    /**
     * Adds the 20 pack 3 entries. They are reachable once the first three billing items are
     * purchased and pack 2's score is at least 16.
     */
    private void initPack3(Context context)
    {
        // Tags every entry below as pack 3.
        int pack = 3;

        crosswords.add(new Crossword(context, 104, 5, 5, 1, 1, 1, 0, pack, R.string.cw104));
        crosswords.add(new Crossword(context, 60, 5, 3, 2, 1, 1, 0, pack, R.string.cw60));

        crosswords.add(new Crossword(context, 22, 4, 5, 1, 2, 1, 1, pack, R.string.cw22));
        crosswords.add(new Crossword(context, 69, 5, 5, 1, 1, 1, 2, pack, R.string.cw69));

        crosswords.add(new Crossword(context, 4, 6, 3, 1, 1, 1, 3, pack, R.string.cw4));
        crosswords.add(new Crossword(context, 23, 4, 5, 1, 2, 1, 4, pack, R.string.cw23));

        crosswords.add(new Crossword(context, 94, 5, 4, 1, 1, 1, 4, pack, R.string.cw94));
        crosswords.add(new Crossword(context, 7, 5, 5, 2, 2, 1, 5, pack, R.string.cw7));

        crosswords.add(new Crossword(context, 76, 4, 6, 1, 1, 1, 6, pack, R.string.cw76));
        crosswords.add(new Crossword(context, 70, 5, 5, 1, 2, 1, 7, pack, R.string.cw70));

        crosswords.add(new Crossword(context, 24, 4, 6, 1, 2, 1, 8, pack, R.string.cw24));
        crosswords.add(new Crossword(context, 32, 4, 6, 2, 2, 1, 8, pack, R.string.cw32));

        crosswords.add(new Crossword(context, 62, 6, 5, 1, 1, 1, 9, pack, R.string.cw62));

        crosswords.add(new Crossword(context, 67, 4, 6, 1, 2, 1, 10, pack, R.string.cw67));

        crosswords.add(new Crossword(context, 74, 4, 6, 2, 2, 1, 11, pack, R.string.cw74));

        crosswords.add(new Crossword(context, 66, 7, 3, 2, 1, 1, 12, pack, R.string.cw66));
        crosswords.add(new Crossword(context, 80, 4, 6, 1, 2, 1, 12, pack, R.string.cw80));

        crosswords.add(new Crossword(context, 72, 6, 4, 1, 1, 1, 13, pack, R.string.cw72));

        crosswords.add(new Crossword(context, 75, 5, 6, 1, 1, 1, 14, pack, R.string.cw75));

        // Last pack 3 entry; the entries after it belong to pack 4.
        crosswords.add(new Crossword(context, 18, 7, 6, 1, 1, 1, 15, pack, R.string.cw18));
    }

    /**
     * Adds the 20 pack 4 entries. They need the fourth billing item and a pack 3 score of at least
     * 18.
     */
    private void initPack4(Context context)
    {
        // Tags every entry below as pack 4.
        int pack = 4;

        crosswords.add(new Crossword(context, 78, 6, 6, 1, 1, 1, 0, pack, R.string.cw78));
        crosswords.add(new Crossword(context, 47, 7, 4, 1, 1, 1, 0, pack, R.string.cw47));

        crosswords.add(new Crossword(context, 3, 7, 6, 1, 1, 1, 1, pack, R.string.cw3));
        crosswords.add(new Crossword(context, 14, 7, 6, 1, 1, 1, 2, pack, R.string.cw14));

        crosswords.add(new Crossword(context, 11, 8, 3, 3, 1, 1, 3, pack, R.string.cw11));

        crosswords.add(new Crossword(context, 17, 7, 6, 1, 1, 1, 4, pack, R.string.cw17));
        crosswords.add(new Crossword(context, 6, 7, 6, 1, 1, 1, 4, pack, R.string.cw6));

        crosswords.add(new Crossword(context, 19, 7, 6, 1, 2, 1, 5, pack, R.string.cw19));

        crosswords.add(new Crossword(context, 26, 6, 8, 1, 1, 1, 6, pack, R.string.cw26));

        crosswords.add(new Crossword(context, 27, 7, 7, 1, 1, 1, 7, pack, R.string.cw27));

        crosswords.add(new Crossword(context, 40, 3, 8, 1, 1, 1, 8, pack, R.string.cw40));
        crosswords.add(new Crossword(context, 28, 8, 6, 2, 1, 1, 8, pack, R.string.cw28));

        crosswords.add(new Crossword(context, 42, 6, 7, 1, 1, 1, 9, pack, R.string.cw42));

        crosswords.add(new Crossword(context, 45, 6, 8, 1, 1, 1, 10, pack, R.string.cw45));

        // This entry's id is 0, the lowest one, yet it sits deep in the list. Lookup order and id
        // order are unrelated; only list order drives the next-entry logic.
        crosswords.add(new Crossword(context, 0, 7, 8, 1, 1, 1, 11, pack, R.string.cw0));

        crosswords.add(new Crossword(context, 13, 4, 3, 1, 1, 2, 12, pack, R.string.cw13));
        crosswords.add(new Crossword(context, 87, 4, 4, 1, 1, 2, 12, pack, R.string.cw87));

        crosswords.add(new Crossword(context, 82, 4, 6, 2, 2, 2, 13, pack, R.string.cw82));

        crosswords.add(new Crossword(context, 91, 5, 4, 1, 1, 2, 14, pack, R.string.cw91));

        // Last pack 4 entry.
        crosswords.add(new Crossword(context, 95, 5, 4, 1, 1, 2, 15, pack, R.string.cw95));
    }

    /**
     * Adds the 20 pack 5 entries, the final pack. They need the fifth billing item and a pack 4
     * score of at least 18. Across all six init methods the list ends up with 110 entries.
     */
    private void initPack5(Context context)
    {
        // Tags every entry below as pack 5. No pack 6 exists in the list, so isPackOpened's
        // default for other pack numbers never affects which entries are returned.
        int pack = 5;

        crosswords.add(new Crossword(context, 83, 4, 6, 2, 2, 2, 0, pack, R.string.cw83));
        crosswords.add(new Crossword(context, 85, 4, 6, 2, 2, 2, 0, pack, R.string.cw85));

        crosswords.add(new Crossword(context, 48, 6, 5, 1, 2, 2, 1, pack, R.string.cw48));

        crosswords.add(new Crossword(context, 86, 4, 6, 2, 2, 2, 2, pack, R.string.cw86));
        crosswords.add(new Crossword(context, 84, 4, 6, 2, 2, 2, 3, pack, R.string.cw84));

        crosswords.add(new Crossword(context, 63, 5, 6, 2, 2, 2, 4, pack, R.string.cw63));
        crosswords.add(new Crossword(context, 43, 5, 7, 1, 1, 2, 4, pack, R.string.cw43));

        crosswords.add(new Crossword(context, 41, 6, 6, 2, 2, 2, 5, pack, R.string.cw41));

        crosswords.add(new Crossword(context, 29, 4, 7, 1, 2, 2, 6, pack, R.string.cw29));

        crosswords.add(new Crossword(context, 5, 7, 6, 1, 1, 2, 7, pack, R.string.cw5));

        crosswords.add(new Crossword(context, 46, 6, 8, 2, 2, 2, 8, pack, R.string.cw46));
        crosswords.add(new Crossword(context, 53, 7, 6, 2, 2, 2, 8, pack, R.string.cw53));

        crosswords.add(new Crossword(context, 1, 7, 8, 1, 1, 2, 9, pack, R.string.cw1));

        crosswords.add(new Crossword(context, 44, 6, 8, 1, 1, 2, 10, pack, R.string.cw44));

        crosswords.add(new Crossword(context, 71, 5, 3, 1, 1, 3, 11, pack, R.string.cw71));

        crosswords.add(new Crossword(context, 16, 5, 6, 1, 1, 3, 12, pack, R.string.cw16));
        crosswords.add(new Crossword(context, 31, 5, 5, 2, 2, 3, 12, pack, R.string.cw31));

        crosswords.add(new Crossword(context, 10, 8, 3, 2, 1, 3, 13, pack, R.string.cw10));

        crosswords.add(new Crossword(context, 54, 7, 6, 3, 2, 3, 14, pack, R.string.cw54));

        // The very last list entry. getCrosswordNext returns -1 when asked for the entry after it.
        crosswords.add(new Crossword(context, 35, 8, 5, 2, 1, 3, 15, pack, R.string.cw35));
    }

    /**
     * Routes an entry to the helper whose switch holds its tables, by id range. Ids up to 50 go to
     * setNumbers0, 51 to 100 to setNumbers50, and everything above to setNumbers100. The limits
     * are inclusive on the upper side, so id 50 is in the first range and id 100 in the second. A
     * new id needs a case added in the helper whose range covers it, or its t and l stay as they
     * were.
     */
    private void setNumbers(Crossword crossword)
    {
        // Negative ids also take this branch; setNumbers0 has no case for them, so nothing is
        // assigned.
        if (crossword.id <= 50)
        {
            setNumbers0(crossword);
        }
        else
        if (crossword.id <= 100)
        {
            setNumbers50(crossword);
        }
        else
        {
            // Covers every id above 100; setNumbers100 has cases only from 101 to 110.
            setNumbers100(crossword);
        }
    }

    /**
     * Assigns t and l for ids 0 to 50 from literal tables. Each case builds two new ragged int
     * arrays and breaks. The two arrays of one case need not have the same number of rows, as case
     * 12 shows.
     */
    private void setNumbers0(Crossword crossword)
    {
        // Every id from 0 to 50 has a case here. An id without one, which can only arrive from
        // outside that range, falls through the switch with no assignment and no error.
        switch(crossword.id)
        {
            // The table for id 0, the pack 4 entry added near the end of initPack4. Both arrays
            // are built in one statement each, so a partly built table is never seen.
            case 0:
                crossword.t = new int[][] {{8}, {10}, {11}, {13}, {14}, {30}, {31}, {31}, {32}, {3, 16}, {2, 17},
                        {2, 7, 8}, {5, 8}, {3, 8}, {8}, {9}, {1, 3, 11}, {2, 3, 3, 10}, {2, 9, 6, 5}, {2, 9, 5, 7},
                        {2, 9, 4, 8}, {2, 8, 4, 8}, {2, 4, 1, 3, 8}, {2, 4, 4, 7}, {2, 4, 4, 5}, {2, 5, 2, 3}, {2, 7},
                        {2, 8}, {2}, {2, 4}, {2, 5}, {2, 5}, {2, 5}, {2, 5}, {3}};
                crossword.l = new int[][] {{3}, {5}, {7}, {8}, {8}, {8, 4}, {7, 5}, {5, 8}, {10}, {12}, {14}, {16}, {16},
                        {5, 11}, {5, 11}, {6, 10}, {7, 11}, {6, 12}, {5, 2, 12}, {3, 5, 13}, {1, 1, 6, 13}, {2, 5, 14},
                        {2, 4, 14}, {4, 3, 4, 14}, {6, 11, 4}, {6, 11, 4}, {6, 11, 4}, {5, 10, 4}, {4}, {17, 4},
                        {18, 4}, {4}, {4}, {4}, {4}, {4}, {4}, {5}, {7}, {7}};
                break;

            case 1:
                crossword.t = new int[][] {{6}, {8}, {8}, {8}, {9}, {8, 1}, {8, 1}, {8, 1}, {9}, {8}, {8, 4}, {8, 4, 2},
                        {6, 4, 1}, {1, 10, 3, 1}, {18, 3, 4}, {18, 3, 4, 1}, {5, 3, 3, 1}, {12, 5, 5, 1}, {12, 5, 3, 3},
                        {3, 5, 4, 4}, {3, 5, 10}, {3, 5, 8}, {3, 5, 6, 1}, {3, 18, 5}, {3, 18, 6}, {3, 18, 6}, {3, 27},
                        {3, 26}, {3, 17, 5}, {15, 1}, {20}, {12}, {7}, {2}, {1}};
                crossword.l = new int[][] {{1}, {5}, {6, 2, 1}, {7, 1, 3, 1}, {7, 1, 1, 1}, {6, 1, 1, 2}, {5, 1, 1, 1},
                        {2, 1, 1, 1}, {2, 1, 1, 2}, {7, 1, 1, 1}, {9, 1, 1}, {9, 1, 1}, {9, 1, 1}, {3, 9, 1, 1},
                        {3, 9, 1, 1}, {2, 6, 3, 1, 1}, {2, 6, 9}, {2, 6, 9}, {2, 6, 8}, {2, 6}, {2, 6}, {2, 6}, {2, 15},
                        {2, 16}, {2, 16}, {19}, {2, 15}, {2, 3}, {14, 3}, {14, 3}, {14, 3, 3}, {2, 2, 3, 1, 1},
                        {2, 2, 3, 11}, {2, 2, 2, 13}, {2, 2, 2, 13}, {2, 2, 2, 13}, {2, 2, 2, 13}, {2, 2, 2, 13},
                        {2, 2, 2, 13}, {2, 2, 3, 11}};
                break;

            // Case 2: t has 25 rows and l has 15. Code that reads these arrays must take each
            // length from the array itself rather than assume one for both.
            case 2:
                crossword.t = new int[][] {{1}, {5}, {2}, {5, 5}, {1, 2, 4}, {2, 2, 4}, {4, 1, 4}, {1, 1, 3}, {1, 1, 1},
                        {1, 1}, {1, 3, 1}, {6, 1}, {8}, {7}, {1, 4}, {4, 1}, {10, 1}, {13}, {1, 7}, {6}, {4, 1}, {4},
                        {4}, {1, 1, 2}, {1}};
                crossword.l = new int[][] {{1, 1}, {1, 1}, {7}, {7, 13}, {1, 6, 3, 6}, {2, 5, 4, 6}, {4, 5, 4, 1},
                        {4, 4, 1, 1}, {3, 4, 1, 1, 1}, {7, 1, 2, 1}, {3, 6, 1, 1, 2}, {3, 2, 1}, {3, 1, 1}, {2, 2, 1},
                        {3, 4}};
                break;

            case 3:
                crossword.t = new int[][] {{2}, {3}, {2}, {12, 3}, {20}, {19}, {19}, {13}, {12}, {11}, {10}, {9, 1},
                        {9, 2}, {9, 3}, {9, 3}, {9, 3}, {9, 3}, {9, 3}, {9, 3}, {10, 3}, {13}, {10, 1}, {19, 1},
                        {18, 3}, {17, 4}, {16, 6}, {8}, {10}, {10}, {4, 5}, {7}, {7}, {6}, {4}, {2}};
                crossword.l = new int[][] {{3}, {3}, {2, 3}, {3, 3}, {4, 3}, {6, 3}, {8, 3}, {3, 6, 4}, {12, 2, 2},
                        {12, 1, 4}, {10, 3, 4}, {8, 20}, {2, 1, 20}, {21}, {22}, {22}, {22}, {22}, {23}, {23}, {4, 8},
                        {4, 7}, {4, 6}, {4, 5}, {4, 4}, {4, 4}, {4, 4}, {4, 4}, {4, 4}, {4, 4}};
                break;

            case 4:
                crossword.t = new int[][] {{5}, {5}, {5}, {5}, {5}, {3, 1}, {3, 1}, {2, 1}, {2, 1}, {2, 1}, {2, 1},
                        {2, 1}, {2, 2, 2}, {2, 1, 2}, {2, 1, 2, 1}, {2, 1, 2, 1}, {2, 2, 3}, {2, 5, 1}, {2, 8},
                        {2, 1, 3}, {2, 2, 1, 1}, {2, 1, 1, 1}, {2, 1, 2, 1}, {2, 1, 2}, {2, 2}, {3, 1}, {5}, {5}, {5},
                        {5}};
                crossword.l = new int[][] {{4, 5}, {4, 2}, {6, 2}, {2, 1, 2}, {2, 1}, {2}, {2}, {3}, {9}, {5, 6}, {6, 7},
                        {4, 5}, {5, 7}, {30}, {30}};
                break;

            case 5:
                crossword.t = new int[][] {{4}, {7}, {9}, {3, 11}, {4, 12}, {5, 13}, {6, 13}, {6, 13}, {6, 14}, {6, 14},
                        {6, 13}, {6, 12}, {6, 12}, {6, 12}, {18}, {9, 4}, {8}, {6}, {7}, {9, 1}, {11, 3}, {6, 10},
                        {6, 10}, {6, 7, 2}, {6, 7, 2}, {6, 9, 2}, {6, 6, 2, 2}, {6, 3, 2, 2, 2}, {6, 2, 2, 2, 1},
                        {5, 2, 2, 2}, {4, 2, 2, 2}, {2, 2, 2}, {2, 2}, {2}, {2}};
                crossword.l = new int[][] {{2, 7}, {1, 2, 10}, {2, 2, 12}, {1, 2, 2, 14}, {2, 2, 2, 15},
                        {1, 2, 2, 2, 15}, {2, 2, 2, 2, 16}, {2, 2, 6, 15}, {2, 2, 7, 15}, {2, 8, 14}, {2, 6, 12},
                        {10, 11}, {10, 11}, {10, 5, 3}, {2, 10}, {8}, {7}, {9}, {11}, {13}, {6, 7}, {6, 6}, {6, 6},
                        {6, 6}, {6, 6}, {6, 6}, {6, 7}, {6, 6}, {5, 5}, {3, 3}};
                break;

            case 6:
                crossword.t = new int[][] {{17}, {19}, {20}, {2}, {2}, {3, 2}, {5, 2, 11}, {7, 2, 12}, {3, 3, 2, 13},
                        {3, 3, 2, 13}, {3, 3, 2, 13}, {7, 2}, {5, 3, 13}, {3, 3, 13}, {3, 13, 2}, {3, 13, 3},
                        {3, 13, 2}, {3, 13, 2}, {3, 13, 2}, {3, 13, 2}, {3, 13, 3}, {3, 13, 2}, {3, 13}, {3, 3, 13},
                        {5, 3, 13}, {7, 2}, {3, 3, 2, 13}, {3, 3, 2, 13}, {3, 3, 2, 13}, {7, 2, 12}, {5, 2, 11}, {3, 2},
                        {2}, {2}, {1}};
                crossword.l = new int[][] {{6, 2}, {8, 3}, {2, 2, 3}, {3}, {3, 13, 3, 3}, {5, 13, 5, 3}, {5, 13, 5, 3},
                        {5, 13, 5, 3}, {5, 13, 5, 3}, {5, 13, 5, 3}, {5, 13, 5, 3}, {5, 13, 5, 3}, {5, 13, 5, 3},
                        {5, 13, 5, 3}, {5, 13, 5, 3}, {5, 13, 5, 3}, {4, 13, 4, 3}, {3}, {34}, {32}, {13}, {3, 3},
                        {5, 5}, {7, 7}, {3, 3, 3, 3}, {3, 3, 3, 3}, {3, 3, 3, 3}, {7, 7}, {5, 5}, {3, 3}};
                break;

            case 7:
                crossword.t = new int[][] {{3}, {4, 1, 2}, {7, 1, 3, 1}, {5, 8, 1, 1}, {3, 3, 1, 3, 1}, {2, 1, 7, 2, 1},
                        {4, 1, 1, 3}, {1, 3, 3}, {1, 2, 7, 2, 1}, {4, 8, 1, 2}, {2, 8, 2, 1, 1, 2}, {1, 2, 12, 1, 3},
                        {13, 1, 1, 3}, {2, 13, 5}, {1, 14, 4}, {18}, {13}, {17}, {12, 3}, {9, 2, 1}, {5, 2, 2, 1},
                        {2, 2, 2, 1}, {2, 2, 2, 1}, {2, 1, 1}, {2, 1, 1}};
                crossword.l = new int[][] {{3}, {3, 1}, {5, 6, 3, 3}, {2, 8, 1, 1, 1, 1}, {2, 2, 3, 3, 3}, {4, 1, 7, 1},
                        {1, 2, 1, 1, 3}, {2, 6}, {4, 6, 2, 1}, {1, 10, 2}, {2, 7, 2, 1, 1, 2}, {16, 1, 3},
                        {2, 10, 1, 1, 3}, {1, 13, 1, 3}, {14, 5}, {14, 4}, {16}, {12}, {15}, {8, 2, 2}, {4, 2, 2, 2},
                        {2, 2, 2, 1}, {2, 2, 2, 1}, {2, 2, 2, 1}, {2, 2, 1}};
                break;

            case 8:
                crossword.t = new int[][] {{1}, {1, 4}, {1, 4}, {1, 1, 4}, {1, 4, 3}, {1, 2, 2}, {1, 3, 1}, {1, 5},
                        {1, 1, 6}, {1, 9}, {1, 9}, {1, 1, 7}, {2, 5}, {1, 1, 4}, {1, 2, 5}, {1, 1, 5}, {1, 9}, {1, 8},
                        {1, 8}, {1, 9}, {1, 2, 5}, {1, 2, 3}, {1, 1, 5}, {2, 6}, {1}};
                crossword.l = new int[][] {{1}, {5}, {6}, {8, 4, 3}, {2, 19}, {2, 14, 3}, {13, 3}, {14, 2}, {6, 9, 1},
                        {5, 3, 3, 1}, {2, 2, 2, 3, 1}, {1, 3, 2, 1}, {1, 1, 1}, {1, 1}, {25}};
                break;

            // Case 9: t and l both have 20 rows.
            case 9:
                crossword.t = new int[][] {{1}, {2}, {1, 3}, {2, 3}, {1, 2, 5}, {2, 3, 6}, {14}, {12}, {11}, {5}, {6, 1},
                        {8, 2}, {4, 4}, {5, 2, 1}, {6, 4}, {7, 1, 1}, {6, 1, 1}, {5, 1, 1}, {4, 1, 1}, {3, 1, 1}};
                crossword.l = new int[][] {{3}, {4}, {5}, {2, 6}, {4, 5}, {6, 1, 5}, {4, 4}, {10, 4}, {6}, {2, 6}, {11},
                        {13}, {14}, {7, 3, 2}, {5, 2}, {4, 2}, {3, 2}, {3}, {2}, {1}};
                break;

            case 10:
                crossword.t = new int[][] {{1, 3}, {1, 5}, {1, 5}, {1, 5}, {1, 3}, {1}, {1}, {7}, {4}, {6}, {15}, {14},
                        {2}, {6}, {1, 4}, {1}, {1}, {1, 7}, {4}, {6}, {14}, {15}, {2}, {5}, {5}, {1}, {1}, {1, 1},
                        {1, 3}, {4}, {3, 4}, {3, 1}, {6, 3}, {4, 4}, {3, 1, 1}, {2, 1, 1, 1}, {1, 1, 1, 1},
                        {1, 1, 1, 1}, {2, 1, 1}, {1, 1, 1}};
                crossword.l = new int[][] {{1, 1}, {2, 2, 3}, {2, 2, 5}, {2, 1, 2, 1, 5}, {2, 1, 2, 1, 5},
                        {1, 1, 2, 1, 2, 2, 1, 3}, {1, 2, 1, 2, 2, 1, 2, 2, 1}, {1, 1, 2, 1, 2, 2, 2, 2, 2, 2},
                        {2, 2, 1, 1, 2, 2, 2, 2, 2, 2}, {2, 4, 1, 2, 5, 1, 5}, {2, 1, 1, 1, 7, 6}, {3, 5, 4, 4, 5},
                        {6, 3, 3, 4, 3, 2}, {11, 3, 3}, {1, 4, 3, 3, 3}};
                break;

            case 11:
                crossword.t = new int[][] {{1, 12}, {2, 11}, {2, 11}, {2, 5, 4}, {3, 2, 3}, {5, 2}, {2}, {8}, {8, 1},
                        {7, 6}, {7, 6}, {1, 12}, {2, 5, 3}, {2, 3}, {1, 2, 2}, {3, 2}, {9}, {7, 1}, {1, 3, 7},
                        {1, 1, 8}, {10}, {1, 11}, {7, 6}, {7, 6}, {8, 1}, {8}, {2}, {5, 2}, {3, 2, 3}, {2, 5, 4},
                        {2, 11}, {2, 6, 4}, {1, 6, 5}, {7, 1}, {9}, {3, 2}, {2, 2, 2}, {2, 2, 3}, {5, 3}, {2, 11}};
                crossword.l = new int[][] {{5, 7, 6, 7, 7}, {5, 7, 6, 7, 7}, {3, 6, 8, 6, 5}, {1, 4, 6, 3, 4},
                        {1, 1, 1, 1, 1, 6, 1, 3, 1, 3}, {1, 1, 1, 2, 1, 1, 6, 1, 1, 3, 1, 1, 3},
                        {2, 1, 4, 2, 4, 1, 2, 2, 4}, {2, 6, 7, 2, 6, 4}, {2, 6, 6, 3, 6, 4},
                        {2, 1, 6, 1, 10, 1, 6, 1, 4}, {2, 1, 6, 1, 5, 3, 1, 6, 1, 4}, {4, 2, 4, 1, 3, 5, 2, 1},
                        {5, 5, 4, 4, 1, 4, 5}, {1, 11, 4, 4, 5, 6}, {1}};
                break;

            // Case 12: t has 20 rows and l has 15, another case where the two lengths differ.
            case 12:
                crossword.t = new int[][] {{4}, {3}, {4}, {6}, {8}, {8}, {9}, {9, 1}, {9, 2}, {8, 3}, {7, 3}, {6, 3},
                        {8, 2, 1}, {10, 2}, {10, 3}, {3, 10}, {3, 3, 3}, {3, 6}, {2, 5}, {2}};
                crossword.l = new int[][] {{3, 4}, {3, 4}, {2, 4}, {2, 3}, {5}, {7}, {2, 4, 5}, {16, 1}, {17, 2}, {19},
                        {16}, {13}, {16}, {5, 7}, {4, 5}};
                break;

            case 13:
                crossword.t = new int[][] {{2}, {5}, {3, 1}, {1, 2, 3}, {2, 4, 1}, {2, 8}, {5, 2}, {1, 5}, {10}, {7},
                        {5}, {4}, {5}, {6}, {6}, {1, 6}, {9}, {1, 1, 3, 2}, {3, 1, 1, 1}, {2, 1}};
                crossword.l = new int[][] {{2, 1, 1}, {1, 5}, {1, 1, 1, 1}, {1, 4, 7}, {1, 6, 3, 3}, {1, 10, 4}, {16},
                        {6, 6}, {5, 4}, {4, 4}, {4, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 2}};
                break;

            case 14:
                crossword.t = new int[][] {{13}, {14}, {17}, {18}, {20}, {21}, {19, 3}, {19, 2}, {19, 2}, {19, 3},
                        {19, 3}, {19, 3}, {25}, {25}, {23}, {14, 8}, {13, 9}, {13, 10}, {10, 11}, {10, 12}, {8, 13},
                        {7, 14}, {6, 15}, {4, 11, 2}, {3, 10, 2}, {2, 10, 2}, {1, 8, 2}, {1, 7, 2}, {3, 7, 3},
                        {1, 1, 1, 6, 4}, {1, 3, 10}, {1, 1, 6}, {1, 1}, {1, 2}, {1, 2}};
                crossword.l = new int[][] {{1}, {5, 6}, {9, 9}, {4, 6, 4, 6}, {2, 7, 4, 7}, {3, 8, 3, 8}, {2, 13, 9},
                        {2, 14, 10}, {2, 26}, {2, 27}, {3, 28}, {32}, {32}, {13, 16}, {11, 15}, {8, 15}, {4, 4, 17},
                        {1, 3, 18}, {1, 1, 21}, {1, 23}, {24}, {2, 20}, {1, 1, 18}, {2, 1, 16}, {3, 14}, {12}, {10},
                        {6}, {5}, {1}};
                break;

            // Case 15: t and l both have 20 rows. Many rows of l are the single-element row {1}.
            case 15:
                crossword.t = new int[][] {{3}, {3}, {4}, {4}, {6}, {5}, {6}, {6}, {7}, {19}, {1, 6}, {1, 6}, {1, 6},
                        {5}, {6}, {5}, {4}, {4}, {3}, {3}};
                crossword.l = new int[][] {{2}, {7}, {12}, {16}, {18}, {20}, {20}, {1, 1, 1, 1, 1}, {1}, {1}, {1}, {1},
                        {1}, {1}, {1}, {1}, {1}, {1}, {1, 1}, {2}};
                break;

            case 16:
                crossword.t = new int[][] {{6}, {9}, {9}, {5, 10}, {2, 3, 10}, {2, 7, 9}, {2, 2, 3, 8}, {2, 4, 9},
                        {3, 4, 6}, {4, 3, 5}, {2, 3, 8}, {6, 8}, {2, 3, 8}, {4, 3, 5}, {3, 4, 6}, {2, 4, 8}, {2, 2, 11},
                        {2, 8, 7}, {3, 8, 8}, {8, 8}, {6, 7}, {7}, {6}, {6}, {4}};
                crossword.l = new int[][] {{2}, {3}, {2, 4}, {4, 5}, {6, 6}, {7, 6}, {7, 6}, {8, 6}, {7, 7}, {7, 6},
                        {6, 5}, {6, 6}, {5, 5}, {11}, {10}, {12}, {14}, {3, 5, 2}, {2, 3, 1}, {2, 2, 3, 2, 1},
                        {3, 2, 3, 2, 1}, {8, 6}, {8, 7}, {3, 2, 2, 2}, {2, 3, 1}, {2, 3, 1}, {3, 2, 1, 2, 2}, {7, 1, 6},
                        {14}, {5}};
                break;

            case 17:
                crossword.t = new int[][] {{6}, {10}, {13}, {16}, {11, 5}, {12, 4}, {11, 3}, {12, 3}, {14, 2}, {15, 1},
                        {16, 2}, {18, 3}, {19, 3}, {23}, {23}, {22}, {21, 3}, {27}, {21, 5}, {22, 3}, {23, 2}, {23, 3},
                        {23, 2}, {23, 2}, {23, 2}, {22}, {22}, {21}, {20}, {19}, {18}, {15}, {13}, {9}, {3}};
                crossword.l = new int[][] {{4}, {6}, {5}, {3}, {3}, {3}, {3}, {9, 1, 9}, {21, 5}, {21, 5}, {20, 4},
                        {21, 4}, {23, 4}, {24, 3}, {25, 4}, {27, 6}, {35}, {35}, {34}, {34}, {33}, {32}, {31}, {29},
                        {28}, {27}, {25}, {21}, {19}, {6, 5}};
                break;

            case 18:
                crossword.t = new int[][] {{1}, {2, 3}, {2, 10}, {15}, {2, 11}, {2, 8}, {2, 8}, {2, 8}, {2, 8},
                        {2, 8, 10}, {2, 8, 10}, {2, 8, 10}, {2, 21}, {25, 4}, {1, 26}, {19, 5}, {10, 3, 4}, {1, 10, 3},
                        {2, 9, 2}, {2, 8, 2}, {2, 8}, {2, 10, 3}, {2, 11, 3}, {2, 13}, {2, 13}, {2, 13}, {2, 11}, {15},
                        {2, 11}, {2, 10}, {2, 10}, {2, 7}, {2, 5}, {2, 4}, {2}};
                crossword.l = new int[][] {{4}, {4}, {4}, {4}, {2}, {3}, {3}, {7}, {7}, {7}, {1, 7}, {2, 7}, {2, 9},
                        {4, 11}, {3, 11}, {9, 7, 2}, {11, 9, 3}, {12, 7, 3}, {32}, {32}, {32}, {32}, {30}, {30}, {30},
                        {28}, {1, 1, 1, 1}, {3, 1, 1, 1}, {16, 14}, {15, 14}};
                break;

            case 19:
                crossword.t = new int[][] {{13}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1, 1}, {1, 2, 1}, {1, 3, 1},
                        {1, 3, 1}, {1, 4, 1}, {10, 4, 9}, {1, 4, 1}, {1, 5, 2, 1}, {1, 1, 1, 1, 5, 5, 1},
                        {1, 1, 2, 7, 6, 1}, {1, 2, 6, 4, 3, 2, 1}, {1, 2, 11, 2, 2, 1}, {1, 3, 2, 3, 3, 3, 3, 1},
                        {1, 14, 2, 4, 1}, {1, 1, 1, 2, 3, 5, 3, 1}, {1, 1, 2, 3, 2, 4, 1}, {1, 6, 1}, {1, 1, 2, 1},
                        {10, 2, 1, 9}, {1, 4, 1}, {1, 3, 1}, {1, 3, 1}, {1, 2, 1}, {1, 1, 1}, {1, 1}, {1, 1}, {1, 1},
                        {1, 1}, {13}};
                crossword.l = new int[][] {{14}, {1, 1}, {1, 1}, {1, 5, 1}, {1, 8, 1}, {1, 4, 3, 1}, {1, 3, 3, 1},
                        {1, 1, 3, 1}, {11, 5, 12}, {1, 5, 1}, {1, 4, 1}, {1, 3, 1}, {1, 8, 15, 1}, {1, 4, 2, 14, 1},
                        {1, 4, 2, 12, 1}, {1, 7, 8, 1}, {1, 6, 3, 1}, {1, 6, 1}, {1, 6, 1}, {1, 3, 2, 1}, {11, 6, 12},
                        {1, 4, 1}, {1, 1, 4, 1}, {1, 3, 1, 1}, {1, 4, 1}, {1, 8, 1}, {1, 1}, {1, 1}, {1, 1}, {14}};
                break;

            // Case 20: t has 10 rows while l has 30, the widest gap between the two counts among
            // the cases counted here.
            case 20:
                crossword.t = new int[][] {{15}, {5, 2, 2}, {1, 9, 11, 2}, {1, 1, 1}, {1, 3, 21},
                        {2, 3, 2, 1, 1, 1, 1, 1, 1, 2}, {7, 2, 1, 1, 1, 1, 1, 1, 2}, {2, 1, 1, 1, 1, 1, 1, 2},
                        {2, 1, 1, 1, 1, 1, 1, 2}, {1, 1, 1, 1, 1, 1, 1, 1}};
                crossword.l = new int[][] {{7}, {6, 2}, {1, 2}, {6, 1}, {1, 1, 1}, {6, 1, 1}, {1, 1, 1}, {6, 1, 1},
                        {1, 1, 1}, {6, 1, 1}, {1, 1, 1}, {6, 1, 1}, {1, 1, 1}, {6, 1, 1}, {1, 1, 1}, {6, 1}, {5, 2},
                        {1, 2}, {1, 1}, {1, 1}, {2, 1}, {1, 1}, {2, 1}, {1, 1}, {1, 1, 1}, {1, 1, 2}, {1, 1, 1},
                        {1, 1, 1}, {2, 1}, {5}};
                break;

            case 21:
                crossword.t = new int[][] {{5}, {1, 2}, {1, 2, 2}, {1, 17}, {2, 1, 1, 1, 3}, {1, 3, 1, 2},
                        {1, 1, 1, 4, 1, 4, 2}, {1, 3, 4, 1, 4, 4}, {1, 1, 1, 4, 1, 4, 2}, {1, 3, 1, 2}, {2, 1, 1, 1, 3},
                        {1, 17}, {1, 2, 2}, {1, 2}, {5}};
                crossword.l = new int[][] {{1}, {1}, {1}, {1}, {1, 1}, {2, 2}, {2, 2}, {1, 1}, {2, 3, 2}, {1, 3, 1},
                        {1, 3, 1}, {1, 3, 1}, {2, 2}, {11}, {1, 1}, {1, 1}, {1, 3, 1}, {1, 3, 1}, {1, 3, 1}, {1, 3, 1},
                        {1, 1}, {1, 1}, {9}, {2, 1, 1, 1, 2}, {13}, {2, 2}, {1, 1}, {1, 1}, {15}, {1, 1, 1, 1}};
                break;

            case 22:
                crossword.t = new int[][] {{4, 6}, {4, 6, 2, 2}, {2, 8, 2}, {2, 3, 17}, {3, 7, 5, 1, 1}, {1, 5, 5, 1, 2},
                        {2, 3, 13}, {2, 1, 1, 5, 1, 3}, {1, 3, 1, 3, 1, 3}, {1, 3, 2, 9}, {2, 3, 2, 8}, {2, 3, 11},
                        {1, 2, 8, 2}, {1, 2, 6, 1}, {4, 5, 2, 2, 1}, {2, 3, 1, 1, 3, 2}, {3, 1, 1, 2}, {2, 1, 2, 3},
                        {1, 2, 6}, {4}};
                crossword.l = new int[][] {{4, 5, 2}, {2, 8, 4}, {2, 9, 1}, {1, 3, 1, 1, 1}, {2, 10, 1}, {1, 5, 1, 1, 1},
                        {1, 5, 3, 1, 2}, {1, 12, 1}, {1, 5, 8}, {2, 1, 3, 8}, {3, 4, 8}, {1, 4, 1, 5}, {4, 4, 4},
                        {1, 2, 4}, {1, 2, 2, 4}, {2, 3, 4, 4}, {1, 1, 1, 4, 4}, {1, 2, 1, 2, 4}, {3, 1, 3}, {2, 3, 1},
                        {1, 4}, {2, 3}, {1, 4, 1, 1}, {2, 2, 2, 2}, {5, 4}};
                break;

            case 23:
                crossword.t = new int[][] {{1, 1, 1, 1, 1, 1}, {1, 13, 1}, {10, 9, 1}, {8, 9}, {9, 11}, {8, 1, 9},
                        {8, 3, 4, 5}, {2, 4, 9, 4}, {3, 5, 3, 6}, {3, 3, 3}, {4, 3, 3}, {3, 3, 2, 1}, {4, 3, 2, 3},
                        {2, 1, 4, 5}, {2, 3, 2, 1, 2}, {8, 2, 1, 1}, {3, 2, 1}, {2, 2, 3}, {3, 4, 1}, {2, 3}};
                crossword.l = new int[][] {{2, 1, 1, 1, 1}, {12}, {3, 7, 1}, {3, 1, 7}, {1, 5, 8}, {3, 2, 1, 4},
                        {1, 2, 4, 1}, {1, 1, 5}, {2, 8}, {3, 9}, {3, 2, 4}, {2, 2, 4}, {1, 2, 2}, {3, 3, 2}, {6, 5, 2},
                        {6, 5, 4}, {2, 2, 6, 4}, {1, 3, 7}, {1, 2, 7}, {1, 8}, {2, 8}, {3, 10}, {4, 5}, {4, 4, 1},
                        {4, 4}};
                break;

            case 24:
                crossword.t = new int[][] {{4, 5}, {4, 10}, {5, 4, 7}, {1, 5, 3, 2, 3}, {2, 4, 2, 3, 3, 2},
                        {2, 4, 2, 9, 2}, {1, 2, 6, 7, 2}, {15, 2, 3, 3, 2}, {2, 2, 3, 5, 4}, {4, 2, 2, 2, 1, 2, 2},
                        {6, 3, 2, 3, 2, 2}, {6, 2, 3, 6, 2}, {6, 2, 3, 9}, {6, 3, 4, 1, 2, 2}, {5, 3, 5, 3, 2},
                        {4, 4, 6, 3}, {2, 3, 3, 6}, {5, 6, 2}, {4, 5}, {3, 3}};
                crossword.l = new int[][] {{3}, {3, 5}, {5, 3, 3}, {3, 7, 3}, {2, 3, 9}, {1, 3, 2, 4, 3},
                        {3, 1, 5, 3, 3}, {6, 2, 1, 2, 3}, {3, 1, 3, 5, 4}, {3, 2, 3, 6, 1}, {2, 2, 6, 2, 2},
                        {5, 3, 3, 2}, {4, 4, 3}, {3, 9, 2}, {3, 1, 6, 4}, {5, 2, 4}, {7, 5}, {11, 1}, {5, 1, 3}, {1, 4},
                        {2, 1, 5}, {5, 1, 5}, {6, 1, 4}, {6, 5}, {6, 3}, {6, 1}, {5, 1}, {5, 2}, {2, 2}, {3}};
                break;

            case 25:
                crossword.t = new int[][] {{4, 11}, {5, 15}, {6, 18}, {7, 19}, {8, 21}, {30}, {6, 4, 15}, {5, 1, 14},
                        {4, 13}, {3, 11}, {2, 9}, {3, 1, 8}, {4, 1, 8}, {9, 1, 8}, {7, 1, 2, 2, 7}, {6, 1, 1, 2, 6},
                        {5, 2, 5}, {4, 1, 4}, {3, 4, 10}, {2, 4, 3}};
                crossword.l = new int[][] {{12}, {14}, {16}, {17}, {19}, {19}, {2, 15}, {1, 14}, {1, 11}, {1, 10},
                        {1, 2, 10}, {1, 2, 9}, {2, 9}, {1, 8}, {1, 7}, {2, 6}, {1, 6}, {1, 5}, {1, 2, 6}, {4, 5},
                        {1, 1, 3}, {4, 3}, {1, 2}, {2, 3}, {3, 5}, {4, 7}, {6, 9}, {8, 10}, {20}, {20}};
                break;

            case 26:
                crossword.t = new int[][] {{6}, {8}, {4, 2}, {4, 2}, {5, 3, 2}, {6, 3, 2}, {6, 5}, {6, 4}, {6, 4}, {28},
                        {27, 5}, {26, 5}, {31}, {33, 5}, {33, 5}, {33}, {33, 3}, {1, 8, 5}, {16, 6, 1, 5},
                        {16, 5, 2, 5}, {16, 5, 2, 5}, {16, 4, 2, 3}, {6, 1, 4, 2}, {6, 1, 6, 1}, {6, 1, 3, 4, 1},
                        {6, 1, 2, 4, 1}, {4, 3, 4, 1}, {1, 3, 1}, {2, 1}, {3}};
                crossword.l = new int[][] {{1}, {4, 5, 3}, {6, 5, 4}, {6, 5, 2, 2}, {6, 5, 2, 2}, {4, 5, 2, 3},
                        {1, 2, 4}, {19}, {2, 16}, {1, 15}, {1, 11}, {2, 10}, {8, 11}, {1, 12}, {21}, {11, 8}, {9, 8},
                        {7, 8}, {1, 8}, {2, 8}, {1, 8}, {2, 8}, {2, 8}, {1, 8}, {19}, {4, 8}, {4, 8}, {4, 8}, {4, 8},
                        {4, 8}, {5, 9}, {6, 10}, {7, 4, 6}, {8, 4, 6}, {9, 4, 6}, {9, 4, 5}, {4, 4, 4, 4}, {3, 4, 4, 3},
                        {1, 4, 4, 2}, {4, 4}};
                break;

            case 27:
                crossword.t = new int[][] {{8}, {11}, {14}, {16}, {18}, {20}, {4, 9}, {6, 9, 1}, {12, 9, 2}, {13, 9, 2},
                        {7, 3, 13}, {7, 3, 12}, {6, 2, 11}, {6, 2, 11}, {5, 2, 3, 11}, {4, 3, 2, 11}, {8, 4, 2, 10},
                        {8, 8, 10}, {11, 7, 9}, {11, 7, 9}, {3, 4, 6, 9}, {2, 4, 6, 9}, {2, 2, 5, 9}, {1, 2, 5, 8},
                        {1, 13}, {11}, {6, 4}, {6, 4}, {9}, {7}, {6}, {4}, {4}, {3}, {3}};
                crossword.l = new int[][] {{9}, {10}, {13}, {15}, {19}, {21}, {23}, {25}, {3, 21}, {29}, {32}, {11, 10},
                        {12, 9}, {15, 8}, {15, 7}, {8, 4, 7}, {7, 3, 6}, {7, 3, 6}, {7, 3, 6}, {6, 2, 6}, {4, 2, 6},
                        {2, 6}, {2, 6}, {4, 5}, {7, 10}, {6, 10}, {6, 10}, {6, 10}, {13}, {12}, {9}, {7}, {5}, {7}, {6}};
                break;

            case 28:
                crossword.t = new int[][] {{1}, {11, 2}, {14, 3}, {7, 20}, {8, 20}, {9, 7, 3}, {9, 5, 3}, {9, 7, 3},
                        {9, 7, 3}, {9, 5, 3}, {9, 7, 3}, {8, 7, 3}, {7, 5, 3}, {6, 20}, {4, 20}, {6, 18}, {7, 7},
                        {8, 7}, {9, 5, 1}, {9, 7, 3}, {9, 7, 5}, {9, 5, 6}, {9, 7, 5}, {9, 7, 3}, {8, 5, 1}, {7, 7, 2},
                        {6, 7, 3}, {4, 18}, {2, 4, 20}, {4, 4, 20}, {4, 4, 5, 3}, {4, 4, 7, 1}, {2, 12}, {3, 2}, {4, 7},
                        {6, 7}, {6, 7}, {5, 5}, {4}, {3}};
                crossword.l = new int[][] {{3, 16}, {6, 15}, {7, 14}, {5, 3, 2}, {3, 3, 2}, {3, 3, 2}, {3, 1, 3, 2},
                        {3, 3, 3, 3, 2}, {4, 3, 3, 3, 2}, {4, 3, 5, 3, 2}, {4, 3, 5, 3, 2}, {4, 3, 7, 3, 2},
                        {5, 3, 3, 2}, {35}, {32}, {32}, {32}, {32}, {2, 2, 2, 2, 2, 2, 2, 2, 2, 5},
                        {2, 2, 2, 2, 2, 2, 2, 2, 2, 5}, {1, 2}, {32}, {33}, {35}, {36}, {4, 12, 12}, {5, 3, 12, 12},
                        {5, 5, 10, 10}, {5, 5, 8, 8}, {4, 3, 6, 6}};
                break;

            case 29:
                crossword.t = new int[][] {{2, 4, 22}, {1, 2, 3, 1}, {2, 3, 3, 1}, {3, 1, 1}, {1, 1, 1, 1},
                        {1, 1, 1, 3, 3, 1}, {1, 1, 1, 3, 2, 1}, {1, 1, 1, 1, 1}, {1, 1, 3, 2, 1}, {1, 2, 4, 1, 1},
                        {1, 3, 6, 1}, {1, 3, 3, 5, 1}, {1, 5, 4, 5, 1}, {1, 10, 6, 1}, {1, 10, 9}, {1, 3, 9, 5, 1},
                        {1, 8, 5}, {1, 5, 4}, {1, 2, 2}, {29, 4}};
                crossword.l = new int[][] {{2, 14}, {3, 1, 1}, {1, 2, 1}, {4, 1}, {2, 2, 1}, {2, 1}, {1, 3, 1},
                        {1, 2, 1}, {1, 3, 1}, {1, 2, 1}, {1, 3, 1}, {1, 3, 1}, {1, 4, 1}, {1, 7, 1}, {1, 2, 3, 3, 1},
                        {1, 2, 2, 2, 1}, {1, 2, 3, 1, 1}, {1, 3, 2, 2, 1}, {1, 3, 3, 1, 1}, {1, 3, 2, 2, 1},
                        {1, 4, 1, 1, 1}, {1, 7, 4, 1}, {1, 6, 1}, {1, 4, 2}, {1, 3, 1}, {1, 2, 2}, {1, 3, 1},
                        {1, 4, 4, 1}, {1, 4, 2}, {1, 4, 2}, {1, 4, 1}, {1, 4, 2, 1}, {1, 8, 1}, {1, 2}, {15, 2}};
                break;

            // Case 30, one of the pack 0 entries: both t and l have 10 rows.
            case 30:
                crossword.t = new int[][] {{4}, {6}, {8}, {8}, {8}, {8}, {8}, {8}, {6}, {4}};
                crossword.l = new int[][] {{1, 1}, {3, 3}, {10}, {10}, {10}, {10}, {8}, {6}, {4}, {2}};
                break;

            case 31:
                crossword.t = new int[][] {{1, 2, 2}, {3, 1, 1, 1, 1, 1}, {4, 2, 7}, {5, 3, 3}, {2, 4, 1, 2, 7},
                        {2, 3, 2, 2, 1, 1, 1, 1}, {2, 7, 2, 2}, {2, 8}, {2, 8}, {11}, {4, 6}, {10, 6}, {2, 8, 4},
                        {2, 6, 7}, {8, 2, 4}, {3, 5, 7}, {4, 2, 4}, {5, 6}, {2, 2, 4, 1, 1, 3}, {1, 1, 1, 1, 6, 1, 2},
                        {7, 4, 1, 3}, {3, 4, 5}, {7, 9}, {1, 1, 1, 1, 7}, {2, 2, 4}};
                crossword.l = new int[][] {{4, 2, 2}, {7, 1, 1, 1, 1}, {9, 7}, {5, 4, 3}, {3, 1, 4, 7},
                        {2, 1, 6, 1, 1, 1, 1}, {3, 1, 1, 4, 2, 2}, {6, 5}, {4, 2, 4}, {7, 5, 3}, {4, 2, 8}, {7, 6, 2},
                        {4, 8, 2}, {6, 10}, {6, 4}, {11}, {8, 2}, {8, 2}, {2, 2, 7, 2}, {1, 1, 1, 1, 2, 2, 3, 2},
                        {7, 2, 1, 4, 2}, {3, 3, 5}, {7, 2, 4}, {1, 1, 1, 1, 1, 2}, {2, 2, 2}};
                break;

            case 32:
                crossword.t = new int[][] {{5}, {4, 3}, {1, 3, 2, 2, 1}, {1, 3, 3, 5, 4, 1}, {6, 1, 7, 3, 3},
                        {8, 4, 1, 2}, {1, 4, 1, 5, 5, 4}, {13, 1, 11}, {2, 1, 1, 12}, {8, 1, 11}, {2, 1, 5, 5, 4},
                        {8, 4, 1, 1, 1}, {6, 1, 7, 3, 3}, {1, 3, 3, 5, 4}, {1, 3, 2, 2, 1}, {1, 4, 3}, {1, 5}, {3},
                        {1, 2}, {2}};
                crossword.l = new int[][] {{1}, {3}, {7, 2}, {1, 7}, {9}, {5}, {3}, {7}, {2, 5, 2}, {11}, {15}, {17},
                        {2, 1, 1, 2}, {1, 3, 5, 3, 1}, {1, 3, 1, 1, 3, 1}, {2, 2, 1, 1, 2, 2}, {1, 2, 1, 1, 2, 1},
                        {1, 1, 2, 2, 2, 2, 1}, {2, 2, 2, 1, 1, 2, 2}, {1, 1, 2, 1, 1, 2, 1}, {7, 1, 1, 1, 1, 2},
                        {1, 1, 1, 1, 1, 1, 1}, {11}, {1, 1, 1, 1}, {9}, {4, 6}, {2, 2, 2}, {2, 2, 2}, {1, 1, 1},
                        {3, 2, 3}};
                break;

            case 33:
                crossword.t = new int[][] {{3}, {2, 2, 4}, {1, 1, 1, 1}, {2, 2, 4}, {3, 2, 1}, {6}, {3, 4}, {6}, {6},
                        {8}, {9}, {3, 2}, {6, 2, 2}, {8, 1, 1}, {8, 1, 1}, {3, 3, 1, 1}, {3, 3, 6}, {8, 1}, {8, 1}, {6}};
                crossword.l = new int[][] {{5}, {1, 2}, {1, 2, 1}, {1, 2, 1}, {1, 2, 1}, {18}, {6, 1, 1, 1},
                        {6, 5, 1, 1, 1}, {8, 10}, {8, 7}, {3, 3, 6, 3}, {3, 3, 2, 2}, {8, 1, 1}, {8, 2, 2}, {6, 3}};
                break;

            // Case 34, a pack 0 entry: both t and l have 15 rows.
            case 34:
                crossword.t = new int[][] {{15}, {8, 2}, {7, 3}, {6, 3}, {5, 2, 3}, {2, 2, 3, 3}, {2, 3, 3},
                        {2, 2, 4, 3}, {2, 4, 3}, {2, 2, 3, 2}, {2, 2, 1}, {6, 1}, {4, 3, 1, 1}, {9, 2}, {3, 1, 4, 4}};
                crossword.l = new int[][] {{15}, {2, 10}, {1, 7, 1}, {1, 1, 1}, {1}, {1, 3, 1}, {2, 5, 1}, {3, 6, 2},
                        {3, 5, 3}, {3, 4}, {2, 3, 1, 6}, {5, 1, 6}, {4, 5}, {15}, {15}};
                break;

            case 35:
                crossword.t = new int[][] {{1}, {2}, {1, 4}, {1, 3, 2}, {1, 3, 2}, {1, 4, 2}, {1, 4, 2}, {2, 4, 2},
                        {1, 4, 2}, {2, 4, 3}, {1, 4, 6}, {1, 4, 2}, {1, 4, 1}, {1, 4, 8}, {1, 4, 1}, {2, 4, 3},
                        {1, 4, 4}, {1, 4, 3, 2}, {1, 4, 3, 2}, {1, 4, 3, 2}, {2, 4, 6}, {2, 4, 3, 6}, {1, 4, 3, 6},
                        {1, 4, 3, 4}, {1, 4, 3, 2}, {1, 4, 2}, {2, 4, 3, 2}, {1, 4, 3, 2}, {2, 4, 2, 2}, {1, 4, 3},
                        {1, 4, 2}, {1, 4, 2}, {2, 4, 1}, {1, 4, 1}, {2, 4, 1}, {1, 4, 1}, {1, 7}, {1, 5}, {1, 3},
                        {2, 2}};
                crossword.l = new int[][] {{1}, {1}, {1}, {1}, {1}, {1}, {3, 1}, {3, 6}, {4, 2, 2}, {4, 2, 1}, {13, 1},
                        {14, 1}, {1, 2}, {2, 2, 4, 3, 10}, {2, 3, 4, 3, 9}, {6, 3, 4, 3, 1}, {1, 2}, {2, 1}, {37}, {36},
                        {35}, {33}, {1}, {1, 3, 3, 2, 2, 3, 1}, {5, 5, 12, 5, 5}};
                break;

            case 36:
                crossword.t = new int[][] {{6}, {7}, {6, 1}, {2, 5, 1}, {1, 1, 4, 1}, {1, 1, 4, 1}, {2, 5, 1}, {9}, {2},
                        {2, 9}, {2, 9}, {2, 9}, {2, 9}, {2, 9}, {2, 9}, {2, 9}, {1, 9}, {1, 9}, {2, 1, 9}, {1, 2, 9},
                        {1, 2, 9}, {2, 1, 9}, {1, 9}, {2, 9}, {2, 9}};
                crossword.l = new int[][] {{16}, {16}, {16, 4}, {16, 1, 1}, {16, 1, 1}, {16, 1, 1}, {16, 8}, {16, 8},
                        {16, 8}, {8}, {19, 4}, {2, 2, 8, 2, 3}, {1, 1, 1, 1}, {1, 1, 1, 1}, {2, 2}};
                break;

            case 37:
                crossword.t = new int[][] {{3}, {5}, {3, 3}, {2, 2, 3}, {1, 1, 3}, {2, 2, 3}, {3, 3}, {5}, {7}, {5, 2},
                        {5, 2}, {5, 2}, {5, 1}, {5, 2}, {11}, {5, 2}, {4, 1}, {3, 3, 1}, {2, 2, 3, 1}, {1, 1, 3, 1},
                        {2, 2, 4, 3}, {3, 7}, {7}, {7}, {4}};
                crossword.l = new int[][] {{3}, {10}, {2, 1, 2}, {3, 1, 2}, {3, 1, 2}, {5, 1, 2}, {24}, {25}, {25},
                        {2, 10, 2}, {1, 3, 8, 3, 1}, {2, 2, 2, 2}, {1, 1, 1, 1}, {2, 2, 2, 2}, {3, 3}};
                break;

            case 38:
                crossword.t = new int[][] {{2}, {4}, {2, 2, 3}, {3, 7}, {1, 12}, {14}, {10}, {6}, {5}, {5}, {1, 5},
                        {2, 7}, {11}, {10}, {9}, {1, 7}, {2, 8}, {13}, {4, 4, 2}, {7}};
                crossword.l = new int[][] {{2}, {2}, {1}, {1}, {1, 2}, {2, 3}, {3, 5}, {2, 3, 2}, {8, 7}, {17}, {15},
                        {14}, {14}, {14}, {8, 4}, {3, 3, 3}, {2, 3, 4}, {2, 2, 2, 1}, {2, 2, 1, 2}, {2, 2, 2, 1}};
                break;

            // Case 39 is the first entry in the list, so getCrossword(39) fills it here. When an
            // unknown id falls back to this entry, no case runs. Both t and l have 5 rows.
            case 39:
                crossword.t = new int[][] {{5}, {1, 1}, {1, 1}, {1, 1}, {3}};
                crossword.l = new int[][] {{5}, {1, 1}, {5}, {1}, {1}};
                break;

            case 40:
                crossword.t = new int[][] {{3, 1, 1, 1}, {2, 1, 7}, {1, 1, 3, 3}, {1, 2, 2, 3, 2}, {1, 1, 3, 7, 3},
                        {1, 1, 11, 13}, {1, 1, 11, 23}, {1, 1, 10, 25}, {1, 12, 23}, {2, 1, 11, 13}, {3, 15}, {11}, {9},
                        {7}, {1, 1, 1}};
                crossword.l = new int[][] {{1, 1, 1}, {7}, {9}, {8, 2}, {11, 3}, {10, 2}, {11, 1}, {12, 2}, {11, 1},
                        {10, 2}, {11, 3}, {8, 2}, {9}, {7}, {1, 3, 1}, {3}, {3}, {3}, {3}, {3}, {3}, {3}, {3}, {3},
                        {1, 1, 1}, {2, 2}, {5}, {5}, {5}, {5}, {5}, {5}, {5}, {5}, {5}, {3}, {3, 4}, {1, 5, 1}, {2, 2},
                        {9}};
                break;

            case 41:
                crossword.t = new int[][] {{1, 1, 2, 2}, {1, 1, 3, 2}, {1, 2, 4}, {1, 1, 1, 6, 1}, {1, 1, 2, 8, 2},
                        {1, 2, 4, 6, 8}, {1, 2, 9, 1, 2, 2}, {1, 2, 8, 8}, {1, 2, 9, 3, 2}, {2, 3, 3, 3, 8},
                        {3, 3, 4, 3, 1, 2}, {3, 4, 2, 3, 2, 1}, {4, 4, 12}, {4, 4, 2, 3, 3, 1},
                        {4, 4, 1, 1, 1, 1, 1, 3}, {6, 3, 3, 3, 4}, {5, 3, 14}, {4, 3, 3, 3, 5},
                        {5, 4, 1, 1, 1, 1, 1, 4}, {5, 4, 1, 3, 8}, {6, 3, 9, 3}, {5, 4, 7, 3}, {5, 4, 5, 3}, {12, 3, 2},
                        {19, 1}, {18, 2}, {18}, {17}, {15}, {12}};
                crossword.l = new int[][] {{1, 2, 1, 2}, {4, 2, 1, 2}, {5, 1, 1, 1}, {7, 5}, {8, 5}, {8, 1, 1, 1},
                        {2, 7, 8}, {4, 3, 3, 3, 6}, {6, 5, 1, 3, 3, 3, 2}, {11, 3, 2, 1, 1, 5}, {10, 5, 1, 3, 4},
                        {11, 3, 3, 9}, {6, 5, 1, 4, 10}, {6, 3, 3, 4, 6, 2}, {6, 1, 5, 1, 7}, {6, 1, 3, 9},
                        {7, 1, 1, 9}, {7, 4}, {8, 4}, {9, 4, 3}, {18, 3}, {22}, {5, 6, 10, 1}, {5, 2, 1, 3, 2, 2},
                        {6, 4, 3}, {13}, {15}, {18}, {7, 4, 3, 1}, {3, 2}};
                break;

            case 42:
                crossword.t = new int[][] {{22}, {3, 20}, {3, 12, 2}, {2, 9, 3}, {2, 5, 3}, {2, 5}, {2, 5}, {2, 4},
                        {2, 4}, {2, 4}, {2, 2, 4}, {2, 4, 3}, {2, 6, 4}, {2, 10, 3}, {20, 3}, {22}, {3}, {6, 3},
                        {9, 10}, {11, 13}, {13, 14}, {15, 14}, {31}, {31}, {31}, {30}, {30}, {15, 11}, {14, 8}, {11, 6}};
                crossword.l = new int[][] {{6}, {10}, {12}, {14}, {3, 5, 3, 2, 1}, {12, 2, 2}, {13, 1, 2}, {13, 1, 2},
                        {13, 1, 2}, {12, 2, 2}, {11, 2, 3}, {11, 2, 3}, {10, 2, 4}, {10, 2, 4}, {10, 2, 4}, {8, 3, 5},
                        {8, 3, 5}, {8, 3, 5}, {5, 6, 5}, {5, 6, 5}, {7, 5, 4}, {8, 5, 3}, {9, 4, 2}, {10, 4, 1},
                        {11, 3, 1}, {11, 2, 1}, {12, 2, 2}, {12, 1, 2}, {13, 2, 2}, {14, 2, 2}, {14, 3, 3}, {14, 8},
                        {13, 4}, {13}, {11}};
                break;

            case 43:
                crossword.t = new int[][] {{1, 1}, {1, 7, 5}, {1, 17}, {1, 20}, {1, 13, 3, 2}, {1, 14, 6}, {3, 17, 4, 1},
                        {7, 10, 5, 2}, {1, 12, 4}, {1, 13, 4}, {3, 3, 10, 3}, {8, 9, 3}, {2, 1, 9, 1}, {1, 9},
                        {2, 2, 5}, {3, 1, 2, 4}, {4, 8}, {1, 3, 9}, {2, 5, 9}, {3, 3, 10}, {4, 11}, {1, 9, 5},
                        {2, 4, 2}, {2, 1}, {2}};
                crossword.l = new int[][] {{1}, {4}, {4}, {2, 5}, {7, 3}, {6, 4}, {4, 5}, {6}, {3, 3}, {2, 3}, {1, 4},
                        {1, 5}, {1, 6}, {10}, {19}, {19}, {20}, {21}, {7, 12}, {1, 7, 11}, {7, 11}, {5, 11}, {4, 12},
                        {3, 2, 2}, {3, 1, 1, 2}, {5, 2, 1}, {2, 2, 1, 1}, {2, 2, 2, 1}, {1, 2, 1, 2}, {1, 1, 1, 1},
                        {1, 2, 2, 1}, {2, 1, 1, 1}, {2, 2, 2, 2}, {3, 7, 7}, {7, 6, 8}};
                break;

            case 44:
                crossword.t = new int[][] {{5}, {12}, {18}, {23}, {26, 2}, {7, 18, 5}, {6, 3, 18, 5}, {5, 5, 14, 3, 5},
                        {4, 7, 11, 6, 4}, {3, 8, 9, 8, 2}, {2, 8, 8, 8}, {1, 8, 7, 1, 9}, {7, 4, 2, 1, 8}, {1, 8, 2, 7},
                        {2, 8, 2, 1, 6}, {3, 8, 1, 2, 9}, {3, 7, 1, 9}, {3, 5, 8}, {4, 3, 3, 8, 2}, {4, 6, 5, 7, 4},
                        {21, 9, 5}, {21, 6, 5}, {22, 3, 3}, {30}, {29}, {29}, {27}, {12, 11}, {8, 6}, {3, 5}};
                crossword.l = new int[][] {{3}, {5}, {2, 5, 2}, {4, 4, 6, 5}, {5, 2, 8, 5}, {6, 10, 5}, {8, 12, 4},
                        {8, 13, 2}, {7, 15}, {7, 7, 7}, {7, 7, 6}, {6, 4, 3, 4, 1}, {5, 2, 5, 2}, {5, 2, 2, 1, 3},
                        {5, 1, 1, 2, 5}, {7, 1, 7}, {8, 9}, {10, 9}, {10, 1, 10}, {10, 11}, {11, 13}, {11, 13},
                        {10, 10}, {9, 9}, {10, 8}, {9, 7}, {10, 7}, {9, 7}, {9, 2, 2, 7}, {7, 4, 4, 6}, {6, 6, 6, 5},
                        {5, 6, 6, 5}, {4, 13, 4}, {5, 11, 5}, {5, 9, 6}, {6, 7, 6}, {5, 5, 7}, {4, 3, 7}, {3, 1, 8},
                        {3, 8}};
                break;

            case 45:
                crossword.t = new int[][] {{33, 5}, {32, 4}, {30, 3}, {29, 1, 3}, {5, 22, 1, 1, 2}, {4, 22, 3},
                        {3, 18, 1, 3}, {3, 17, 2, 5}, {2, 9, 4, 11}, {2, 2, 3, 15}, {1, 1, 1, 18}, {1, 15}, {1, 15},
                        {2, 2, 10, 4, 1}, {1, 3, 9, 2, 1}, {1, 13}, {1, 12, 1, 1}, {8, 1, 2, 1}, {1, 2, 2, 2, 1},
                        {1, 1, 3, 1}, {1, 2, 2, 3}, {2, 2, 1, 2, 6}, {1, 4, 10}, {1, 4, 10}, {5, 10}, {1, 1, 18},
                        {1, 3, 2, 19}, {2, 5, 3, 20}, {9, 25}, {9, 28}};
                crossword.l = new int[][] {{9, 15}, {9, 13}, {9, 8, 4}, {10, 7, 2}, {10, 7, 1, 1}, {13, 7}, {8, 7},
                        {8, 5, 2, 1}, {9, 6, 2}, {9, 1, 1, 6, 2}, {5, 3, 7, 3}, {12, 5, 8}, {8, 5, 6}, {8, 4, 6, 6},
                        {9, 2, 6, 7}, {6, 2, 3, 1, 8}, {5, 8, 1, 8}, {5, 1, 4, 1, 8}, {4, 4, 9}, {3, 4, 9}, {2, 4, 9},
                        {2, 4, 9}, {2, 3, 8}, {2, 4, 8}, {2, 5, 8}, {1, 3, 5, 9}, {1, 2, 3, 10}, {1, 1, 2, 11}, {10},
                        {9}, {9}, {3, 9}, {4, 1, 6}, {5, 2, 4}, {4, 3, 5, 4}, {3, 2, 4, 5}, {2, 6}, {2, 8}, {3, 10},
                        {4, 11}};
                break;

            case 46:
                crossword.t = new int[][] {{1, 6}, {1, 7}, {1, 6}, {1, 6}, {1, 7}, {7}, {3, 4, 2, 9}, {1, 3, 21},
                        {1, 2, 2, 3, 12}, {1, 2, 2, 5, 9}, {1, 6, 2, 6, 7}, {1, 5, 1, 9, 7}, {1, 2, 4, 4, 5, 6},
                        {1, 2, 1, 4, 4, 7}, {2, 4, 1, 9, 7}, {1, 4, 1, 3, 7}, {1, 3, 1, 3, 8}, {1, 1, 1, 1, 3, 8},
                        {1, 5, 1, 1, 12, 9}, {1, 2, 1, 1, 12, 9}, {1, 4, 2, 25}, {1, 2, 1, 1, 12, 11},
                        {1, 3, 1, 1, 13, 11}, {1, 1, 1, 1, 13, 9}, {2, 2, 1, 9, 8}, {5, 2, 3, 14, 6}, {2, 1, 4, 6, 3},
                        {1, 1, 1, 1, 10, 1}, {1, 1, 1}, {1, 3}};
                crossword.l = new int[][] {{3}, {7}, {9}, {10}, {13}, {15, 4}, {23}, {22}, {22}, {22}, {3, 16},
                        {3, 1, 14}, {6, 3, 12}, {12, 4, 4}, {16, 2, 3}, {18, 2, 2}, {10, 9, 2}, {1, 8, 6, 1},
                        {1, 8, 1, 4, 2}, {1, 8, 1, 3, 2}, {1, 1, 6, 1, 6}, {1, 1, 6, 4, 3}, {2, 6, 4, 3},
                        {2, 7, 3, 1, 2}, {8, 4, 2, 2}, {1, 1, 1, 2}, {1, 1, 1, 1}, {1, 1, 1}, {5, 3, 1}, {1, 2, 1, 1},
                        {2, 13, 3}, {4, 2, 3, 2}, {3, 4, 2}, {1, 3, 1, 1}, {5, 1, 1, 2}, {2, 2, 1, 1, 2}, {1, 3, 2, 1},
                        {1, 1, 2, 2}, {1, 1, 1, 1}, {3, 1, 5, 3, 8, 5}};
                break;

            case 47:
                crossword.t = new int[][] {{4}, {6}, {8}, {9}, {10}, {11}, {3, 7, 1}, {7, 4}, {7, 4}, {7, 1}, {6, 1, 1},
                        {7}, {2, 5}, {2, 4}, {1, 1, 7}, {1, 8}, {2, 4}, {2, 4}, {7}, {6}, {4}, {4}, {4}, {4}, {4}, {4},
                        {4}, {4}, {3}, {3}, {3}, {3}, {3}, {3}, {4}};
                crossword.l = new int[][] {{1, 1, 2}, {2, 3}, {1, 2, 1, 2}, {24, 2}, {27}, {26}, {20}, {2, 1, 6},
                        {2, 2, 6}, {2, 8}, {2, 2, 6}, {4, 6}, {7}, {7}, {7}, {6}, {7}, {7}, {6}, {4}};
                break;

            case 48:
                crossword.t = new int[][] {{1}, {1}, {1}, {2}, {2}, {2}, {3}, {1, 3}, {2, 3}, {2, 7}, {3, 9},
                        {3, 1, 3, 3}, {3, 2, 6, 1, 2}, {1, 2, 3, 3, 2, 2}, {1, 3, 8, 3}, {8, 7, 4}, {9, 6, 3, 1},
                        {1, 12, 3, 2}, {1, 2, 10, 4, 1}, {3, 10, 3, 2}, {3, 8, 4, 2}, {2, 6, 4, 2}, {2, 4, 3, 2},
                        {1, 6, 2}, {1, 1, 3}, {3, 2, 3, 2}, {5, 1, 2, 3}, {12}, {5}, {3}};
                crossword.l = new int[][] {{4}, {4, 3}, {3, 2}, {2, 6}, {1, 9}, {2, 6, 1}, {1, 6, 1}, {1, 4, 5},
                        {2, 3, 5, 2}, {2, 1, 6, 2}, {1, 3, 7, 1, 2}, {2, 10, 1, 11}, {4, 9, 1, 8}, {1, 1, 17},
                        {2, 6, 7}, {1, 6, 5}, {1, 7}, {3, 8}, {5, 9}, {5, 6}, {5, 2}, {3, 6}, {3, 2, 4}, {4, 2, 5},
                        {6, 7}};
                break;

            // Case 49: both t and l have 15 rows.
            case 49:
                crossword.t = new int[][] {{3}, {1, 1, 5}, {1, 1, 1, 4}, {1, 5, 2, 2}, {6, 3, 2}, {5, 4}, {7, 4}, {6},
                        {7, 4}, {5, 4}, {6, 3, 2}, {1, 5, 2, 2}, {1, 1, 1, 4}, {1, 1, 5}, {3}};
                crossword.l = new int[][] {{1, 1}, {3, 1, 1, 3}, {3, 2, 2, 3}, {3, 2, 2, 3}, {3, 3, 3, 3}, {2, 3, 3, 2},
                        {1, 2, 2, 1}, {1, 1, 1, 1}, {9}, {11}, {1, 9, 1}, {11}, {1, 9, 1}, {1, 3, 1}, {1, 1}};
                break;

            // Case 50 is the upper limit of this helper's range, since setNumbers sends id 50 here
            // through its "<= 50" test. Both t and l have 15 rows.
            case 50:
                crossword.t = new int[][] {{15}, {7, 5}, {1, 1, 3}, {1, 2, 2}, {1, 3, 2}, {1, 3, 1, 2}, {1, 5, 1, 2},
                        {1, 5, 1, 2}, {1, 5, 1, 2}, {1, 3, 1, 2}, {1, 3, 2}, {1, 2, 2}, {1, 1, 3}, {7, 5}, {15}};
                crossword.l = new int[][] {{15}, {15}, {3, 3}, {2, 2}, {2, 2}, {1, 7, 1}, {1, 1, 1, 1}, {1, 2, 2, 1},
                        {4, 3, 4}, {2, 5, 2}, {2, 5, 2}, {2, 5, 2}, {2, 3, 2}, {2, 2}, {15}};
                break;
        }
    }

    /**
     * Assigns t and l for ids 51 to 100, which setNumbers sends here. It follows the same pattern
     * as setNumbers0: one case per id, with two new array literals and a break.
     */
    private void setNumbers50(Crossword crossword)
    {
        // Every id from 51 to 100 has a case. No default branch exists, so any other id leaves the
        // entry unchanged.
        switch(crossword.id)
        {
            // Case 51, the second pack 0 entry: both t and l have 5 rows.
            case 51:
                crossword.t = new int[][] {{5}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1}};
                crossword.l = new int[][] {{5}, {1}, {5}, {1}, {5}};
                break;

            // Case 52: both t and l have 10 rows.
            case 52:
                crossword.t = new int[][] {{6}, {7}, {8}, {9}, {3, 5}, {3, 5}, {9}, {8}, {7}, {6}};
                crossword.l = new int[][] {{2}, {4}, {6}, {8}, {10}, {4, 4}, {4, 4}, {10}, {10}, {10}};
                break;

            case 53:
                crossword.t = new int[][] {{2, 17}, {1, 1, 1, 1, 1, 1, 16}, {1, 1, 1, 1, 1, 1, 15},
                        {1, 1, 1, 1, 1, 1, 2, 9}, {1, 1, 1, 1, 1, 1, 2, 4}, {1, 1, 1, 1, 1, 1, 2}, {2, 1, 6},
                        {1, 3, 2, 8}, {1, 2, 1, 3, 9, 2}, {2, 3, 10, 2}, {4, 1, 13, 2}, {3, 3, 14, 2}, {3, 1, 2, 15, 2},
                        {3, 2, 1, 13}, {3, 3, 1, 1, 1, 12}, {3, 1, 1, 1, 1, 12}, {3, 3, 1, 1, 1, 13},
                        {3, 3, 1, 1, 1, 14}, {3, 1, 1, 1, 1, 10, 3}, {3, 3, 1, 1, 1, 10, 2}, {3, 3, 1, 1, 1, 1, 5, 1},
                        {3, 1, 1, 1, 1, 1, 1}, {3, 3, 1, 1, 2}, {3, 3, 4, 3, 1, 1}, {3, 1, 5, 5, 1, 1, 1},
                        {3, 3, 6, 4, 1, 1, 1, 1, 1}, {4, 1, 7, 5, 1, 1, 1, 1}, {4, 8, 6, 1, 1, 1}, {4, 9, 8, 1, 1},
                        {4, 10, 10, 1}, {3, 12, 7}, {3, 11, 4, 7}, {2, 11, 5, 7}, {1, 12, 5, 6}, {1, 12, 6, 5}};
                crossword.l = new int[][] {{4, 5, 5}, {10, 4, 5}, {5, 4, 5}, {10, 10, 5}, {6, 13, 4}, {10, 8, 4},
                        {5, 9, 4}, {1, 7, 10, 4}, {3, 3, 14, 4}, {4, 7, 14, 3}, {4, 4, 14, 3}, {4, 7, 14, 3},
                        {4, 6, 14, 3}, {27}, {3, 4, 15}, {6, 2, 7, 2}, {10, 9, 5, 1}, {11, 4, 6}, {12, 8, 3, 1},
                        {13, 3, 2, 5}, {12, 8, 3, 2}, {12, 5}, {8, 7}, {6, 12, 2, 1, 1, 5}, {5, 2, 2, 2, 2, 2, 1, 1, 1},
                        {5, 1, 2, 2, 2, 3, 5}, {3, 4, 1, 2}, {2, 22, 1, 5}, {24, 1, 1}, {27, 2}};
                break;

            case 54:
                crossword.t = new int[][] {{4, 1, 3, 7, 3, 2}, {3, 2, 1, 3, 8, 3, 2}, {4, 1, 4, 9, 3, 1},
                        {3, 2, 5, 9, 4}, {3, 1, 2, 9, 4}, {3, 1, 2, 2, 10, 4}, {3, 1, 2, 1, 3, 9, 2, 1}, {3, 8, 8, 2},
                        {3, 8, 2, 11}, {2, 10, 1, 1, 10}, {2, 1, 10, 2, 9}, {2, 1, 8, 5, 8}, {2, 9, 1, 3, 8},
                        {2, 1, 8, 2, 4, 7}, {1, 1, 9, 2, 4, 7}, {1, 1, 9, 2, 4, 7}, {1, 1, 10, 5, 7}, {1, 18, 7},
                        {1, 1, 10, 6, 7}, {1, 1, 10, 1, 5, 7}, {2, 11, 5, 8}, {2, 17, 8}, {2, 7, 4, 9},
                        {2, 3, 5, 1, 2, 10}, {2, 1, 4, 5, 2, 1, 8}, {2, 1, 3, 7, 1, 7}, {1, 2, 4, 4, 4, 7},
                        {1, 4, 12, 5}, {1, 4, 6, 3, 4}, {1, 1, 1, 3, 6, 5, 3}, {1, 1, 3, 6, 1, 6, 2},
                        {1, 2, 4, 6, 1, 3}, {1, 1, 2, 3, 1, 7}, {1, 1, 3, 7, 1, 7}, {1, 1, 1, 3, 7, 1, 7}};
                crossword.l = new int[][] {{29, 3}, {28, 3, 2}, {4, 22, 5}, {3, 1, 21, 7}, {3, 2, 21, 6}, {3, 2, 21, 2},
                        {3, 3, 25}, {4, 5, 13}, {8, 1, 2, 7, 11}, {2, 2, 11, 10}, {2, 1, 2, 13, 9}, {2, 1, 2, 15, 8},
                        {2, 6, 9, 1, 7}, {2, 5, 2, 3, 2, 3, 1, 2, 7}, {2, 5, 1, 1, 1, 1, 1, 4, 1, 1, 5},
                        {2, 8, 3, 3, 2, 1, 1}, {2, 26, 5}, {25, 5}, {4, 23, 3}, {7, 19, 1, 2}, {9, 18, 1},
                        {8, 16, 1, 1}, {6, 17, 1}, {3, 1, 5, 16, 1, 1}, {1, 1, 2, 8, 1, 1, 1, 1},
                        {1, 2, 3, 1, 1, 1, 3, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 2, 2, 9}, {2, 2, 6, 14},
                        {2, 27}};
                break;

            case 55:
                crossword.t = new int[][] {{12}, {1, 1}, {1, 1, 1, 6, 1}, {1, 1, 6, 1, 1}, {2, 1, 1, 6, 1, 3},
                        {2, 1, 6, 1, 3}, {5, 1, 6, 3}, {5, 6, 3}, {5, 1, 6, 3}, {2, 1, 6, 1, 3}, {2, 1, 1, 6, 1, 3},
                        {1, 1, 6, 1, 1}, {1, 1, 1, 6, 1}, {1, 1}, {12}};
                crossword.l = new int[][] {{1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {3}, {3}, {15},
                        {1, 1}, {1, 11, 1}, {1, 11, 1}, {1, 11, 1}, {1, 11, 1}, {1, 11, 1}, {1, 11, 1}, {1, 1},
                        {1, 1, 1, 1, 1, 1, 1, 1}, {1, 1}, {15}, {3}, {3}, {7}, {11}};
                break;

            case 56:
                crossword.t = new int[][] {{2}, {15}, {3, 2}, {2, 4, 3, 3}, {2, 1, 2, 3, 4}, {2, 1, 2, 3, 5},
                        {2, 1, 2, 3, 2, 2}, {2, 1, 2, 3, 2, 1}, {2, 4, 3, 2, 1}, {2, 2, 1}, {16, 1}, {4, 4}, {5, 4, 3},
                        {1, 3, 3, 2}, {7, 3, 4}, {2, 3}, {1, 4}, {9}, {8}, {7}};
                crossword.l = new int[][] {{3}, {3, 10}, {3, 4, 3}, {3, 1, 3, 3}, {3, 1, 10}, {4, 10}, {8, 1, 1},
                        {7, 1, 6, 1}, {6, 1, 6, 1}, {1, 1, 6, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1, 6, 1}, {1, 1, 6, 1},
                        {2, 1, 1, 1, 1}, {4, 1, 6, 1}, {7, 1}, {12}, {13}, {3, 3}};
                break;

            case 57:
                crossword.t = new int[][] {{9}, {1, 2, 1}, {1, 1, 1}, {1, 2, 1}, {1, 1, 1}, {3, 2, 2}, {3, 1, 2},
                        {1, 1, 1}, {1, 4}, {1, 6}, {1, 6}, {1, 7}, {1, 7}, {1, 6}, {1, 5}, {1, 4}, {1, 3}, {1, 3},
                        {1, 3}, {4}};
                crossword.l = new int[][] {{3}, {4, 2, 1}, {6, 2, 2}, {9, 4}, {8, 3, 1}, {14, 1}, {11, 1}, {9, 4, 1},
                        {1, 2, 2, 1}, {9, 7}};
                break;

            case 58:
                crossword.t = new int[][] {{3}, {5}, {7}, {9}, {9}, {9}, {9}, {7}, {5}, {3}, {21}, {5}, {6}, {5}, {5},
                        {6}, {5}, {1, 6}, {8}, {3}};
                crossword.l = new int[][] {{1}, {3}, {6}, {7}, {8}, {8}, {7, 1}, {4, 1}, {2, 1}, {2, 1}, {2, 1}, {2, 1},
                        {2, 1}, {2, 1}, {1}, {1}, {1, 4}, {1, 6}, {1, 8}, {11}, {11}, {10}, {8}, {6}, {4}};
                break;

            case 59:
                crossword.t = new int[][] {{8}, {3, 1, 3}, {3, 2, 1}, {2, 2, 2, 1}, {1, 1, 2, 2, 1}, {1, 1, 2, 2, 1},
                        {2, 2, 2, 1}, {3, 3, 2}, {5, 7}, {5, 3, 2}, {5, 2, 1}, {5, 2, 1}, {5, 2, 1}, {5, 2, 1},
                        {5, 3, 2}, {5, 7}, {5, 3, 2}, {5, 2, 1}, {5, 2, 1}, {5, 2, 1}, {3, 2, 1}, {2, 2, 3, 2},
                        {1, 1, 2, 7}, {1, 1, 2, 3, 2}, {2, 2, 2, 1}, {3, 2, 1}, {5, 2, 1}, {5, 2, 1}, {1, 1, 1, 3, 2},
                        {13}};
                crossword.l = new int[][] {{25}, {2, 3, 3, 3, 1}, {1, 1, 1, 1, 1}, {1, 1, 1, 1, 1}, {2, 3, 3, 3, 1},
                        {30}, {30}, {1, 1}, {30}, {1, 26, 1}, {5, 14, 3}, {1, 2, 2, 12, 2, 2}, {4, 1, 1, 12, 1, 1, 2},
                        {1, 1, 1, 1}, {2, 2}};
                break;

            case 60:
                crossword.t = new int[][] {{5}, {2, 2}, {1, 3, 1}, {1, 3, 1}, {1, 3, 1, 3}, {2, 5, 4}, {5, 4, 1},
                        {1, 3, 1}, {7, 1}, {9, 1}, {4, 3}, {4, 3}, {4, 2}, {6}, {6, 2}, {6, 2}, {1, 4, 2}, {1, 2, 2},
                        {5, 2}, {2, 2, 4}, {1, 3, 6}, {1, 3, 1, 1, 3}, {1, 3, 1, 1, 2}, {2, 2, 1}, {5}};
                crossword.l = new int[][] {{6}, {2}, {1, 8}, {9, 8}, {9, 7}, {2, 2, 2}, {5, 5, 2, 1}, {1, 5, 2, 1},
                        {5, 10, 5}, {2, 11, 2, 2}, {1, 3, 1, 7, 1, 3, 1}, {1, 3, 1, 7, 1, 3, 1}, {1, 3, 1, 1, 3, 1},
                        {2, 2, 2, 2}, {5, 5}};
                break;

            case 61:
                crossword.t = new int[][] {{1, 3}, {1, 3}, {2, 5}, {2, 4, 2}, {2, 11}, {13}, {12}, {13}, {2, 10},
                        {2, 8, 1}, {2, 8, 1}, {2, 8, 1}, {2, 8, 1}, {13}, {11}, {11}, {2, 6}, {2, 1}, {1, 2}, {1, 1}};
                crossword.l = new int[][] {{1}, {2}, {10}, {3, 6}, {15}, {2, 13, 3}, {19}, {17}, {15}, {14}, {12}, {11},
                        {3, 3}, {16}, {4, 7, 5}};
                break;

            case 62:
                crossword.t = new int[][] {{4}, {3}, {2, 2}, {2, 2}, {3, 2}, {3, 4}, {3, 4}, {3, 6, 1, 2}, {3, 6, 2, 2},
                        {3, 6, 3, 2}, {3, 6, 4}, {3, 6, 4, 3}, {3, 6, 4, 4, 1}, {3, 6, 5}, {3, 6, 5}, {3, 4, 6, 3, 2},
                        {3, 7, 2}, {3, 12}, {3, 11}, {3, 11}, {3, 11}, {3, 10}, {3, 10}, {3, 9}, {3, 8}, {3, 7}, {3, 6},
                        {3, 5}, {3, 4}, {2}};
                crossword.l = new int[][] {{1, 1}, {1, 1}, {1, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1},
                        {1}, {5}, {11}, {14}, {16}, {18}, {11}, {11, 8}, {11, 11, 1}, {12, 16}, {12, 16}, {12, 11, 2},
                        {12, 8}, {1}, {28}, {27}, {25}};
                break;

            case 63:
                crossword.t = new int[][] {{6}, {6}, {6}, {6}, {7, 7}, {16, 1}, {5, 1, 3, 1}, {5, 1, 1, 2},
                        {4, 1, 3, 1, 2}, {1, 1, 1, 6, 3}, {1, 1, 2, 1, 1, 1}, {1, 3, 1, 2, 1, 1, 2}, {7, 1, 1, 4, 1},
                        {7, 3, 1, 1}, {5, 1, 1, 3}, {1, 1, 1, 3}, {1, 1, 2, 2}, {5, 1, 1, 1}, {20, 1}, {7, 4}, {7}, {7},
                        {7}, {7}, {7}};
                crossword.l = new int[][] {{1}, {1}, {2}, {1}, {1}, {10}, {5, 5}, {1, 7, 1}, {1, 1}, {1, 2, 1, 2, 1},
                        {2, 1, 2, 1, 1, 1, 1}, {1, 1, 1, 1, 2, 1, 1}, {1, 1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1},
                        {1, 1, 1, 1}, {1, 1, 1, 1}, {1, 2, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {5, 5}, {7, 4, 2},
                        {7, 2, 6}, {8, 4, 8}, {8, 6, 9}, {9, 4, 10}, {8, 3, 9}, {8, 4, 9}};
                break;

            case 64:
                crossword.t = new int[][] {{1}, {2}, {3}, {4}, {6}, {3}, {4}, {4}, {5}, {16}, {16}, {16}, {19}, {16, 1},
                        {19}, {16}, {16}, {16}, {1, 1}, {8}};
                crossword.l = new int[][] {{1}, {3, 2}, {1, 1, 3}, {1, 1, 4}, {9, 5}, {9, 2}, {11, 1}, {1, 9, 2},
                        {1, 9, 1}, {1, 9, 2}, {1, 9, 2}, {1, 11}, {1, 11}, {12}, {10}, {10}, {9}, {9}, {9}, {9}};
                break;

            case 65:
                crossword.t = new int[][] {{5}, {9}, {13}, {21}, {23}, {12, 10}, {3, 1, 4, 4}, {5, 3, 4, 3},
                        {4, 1, 12, 3}, {3, 3, 11, 3}, {10, 5, 3}, {3, 1, 4, 3}, {3, 3, 1, 2, 1, 4, 3},
                        {3, 1, 1, 1, 1, 3, 4}, {2, 1, 2, 12}, {23}, {21}, {13}, {9}, {5}};
                crossword.l = new int[][] {{8}, {12}, {14}, {4, 4}, {3, 3}, {3, 3}, {3, 6, 3}, {14}, {14}, {16},
                        {4, 3, 5}, {7, 2, 4}, {5, 2, 5}, {5, 1, 2, 6}, {5, 1, 2, 6}, {6, 3, 6}, {20}, {5, 1, 2, 6},
                        {7, 2, 1, 5}, {4, 1, 3, 5}, {3, 2, 2, 1, 4}, {3, 1, 2, 4}, {14}, {12}, {8}};
                break;

            case 66:
                crossword.t = new int[][] {{2}, {6}, {7}, {7}, {5}, {4, 4}, {6, 3}, {2, 3, 4}, {3, 2, 3, 1}, {6, 3, 1},
                        {4, 4, 1}, {5, 1}, {7, 1}, {7, 1}, {7, 1}, {7, 1}, {7, 1}, {12}, {7, 1}, {7, 1}, {7, 1}, {7, 1},
                        {7, 1}, {5, 1}, {4, 4, 1}, {6, 3, 1}, {3, 2, 3, 2}, {2, 3, 3, 3}, {6, 5}, {4, 4}, {5}, {7}, {7},
                        {5}, {2}};
                crossword.l = new int[][] {{16}, {2, 1, 1}, {1, 1, 1}, {2, 1, 1}, {1, 1, 1}, {32}, {33}, {34},
                        {5, 15, 5}, {4, 4, 13, 4, 4}, {4, 6, 11, 6, 3}, {4, 3, 2, 11, 2, 3, 2}, {2, 3, 3, 2}, {6, 6},
                        {4, 4}};
                break;

            case 67:
                crossword.t = new int[][] {{3}, {3}, {4}, {3}, {4}, {4}, {2, 4}, {2, 4}, {2, 3}, {12, 9, 4}, {12, 9, 6},
                        {12, 8, 5, 2}, {2, 1, 1, 1, 2, 3, 4}, {12, 8, 5, 2}, {12, 9, 6}, {12, 9, 4}, {2, 4}, {2, 3, 8},
                        {2, 11}, {3, 6}};
                crossword.l = new int[][] {{5}, {7}, {2, 1, 2, 3}, {7, 3}, {3, 3, 5}, {5, 4}, {3, 4}, {3, 4}, {3, 6},
                        {12}, {12}, {7, 3}, {3, 7}, {3, 3, 3}, {3, 7}, {3, 3, 3}, {3, 7}, {1}, {3, 7}, {3, 7},
                        {3, 3, 3}, {3, 3}, {3, 3}, {3, 3}, {3, 3}, {3, 3}, {3, 3}, {3, 3}, {6, 6}, {6, 6}};
                break;

            case 68:
                crossword.t = new int[][] {{8}, {2, 2, 2}, {12}, {3, 3}, {3, 3}, {3, 3}, {3, 3, 3}, {1, 1, 1, 1, 1, 1},
                        {1, 1, 1, 1, 1, 1}, {3, 7, 1, 3}, {3, 7, 1, 3}, {1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1},
                        {3, 3, 3}, {3, 3}, {3, 3}, {3, 3}, {12}, {2, 2, 2}, {8}};
                crossword.l = new int[][] {{8}, {2, 2, 2}, {12}, {3, 3}, {3, 3}, {3, 3}, {3, 8, 3}, {1, 1, 1, 1, 1, 1},
                        {1, 1, 8, 1, 1}, {3, 2, 3}, {3, 2, 3}, {1, 1, 2, 1, 1}, {1, 1, 2, 1, 1}, {3, 2, 3}, {3, 2, 3},
                        {3, 3}, {3, 3}, {12}, {2, 2, 2}, {8}};
                break;

            // Tables for id 69, a pack 3 entry, so it is filled only after that pack becomes
            // reachable and the entry is looked up.
            case 69:
                crossword.t = new int[][] {{3}, {3, 6}, {3, 3, 4}, {3, 7}, {6, 4}, {2, 5, 11}, {2, 17}, {2, 15}, {3, 13},
                        {2, 10}, {2, 7}, {2, 7}, {2, 7}, {2, 7}, {2, 7}, {2, 8}, {3, 8}, {2, 9}, {2, 8}, {2, 5, 1},
                        {11, 2}, {7, 3}, {3, 6}, {3, 5}, {3}};
                crossword.l = new int[][] {{1}, {4}, {7}, {8}, {6, 1}, {5, 3}, {5, 3}, {13, 3}, {17}, {3, 14}, {3, 14},
                        {2, 14}, {2, 13}, {2, 15}, {2, 6, 4}, {4, 3}, {3, 3}, {3, 2}, {2, 3}, {2, 2, 2, 2}, {5, 6},
                        {5, 5}, {7, 7}, {17}, {9}};
                break;

            case 70:
                crossword.t = new int[][] {{3, 3}, {2, 7, 2}, {2, 7, 5}, {3, 5, 8}, {3, 5, 3, 4}, {3, 5, 3, 2},
                        {2, 2, 3, 2, 2, 2}, {4, 2, 1, 2, 2, 2}, {3, 2, 3, 2, 2, 2}, {4, 3, 5, 3, 2}, {4, 3, 5, 3, 4},
                        {2, 3, 5, 8}, {2, 2, 7, 5}, {2, 2, 7, 2}, {2, 3, 3}, {2}, {2}, {2}, {2}, {2}, {6}, {3, 3},
                        {2, 2}, {3, 3}, {6}};
                crossword.l = new int[][] {{7}, {9}, {2, 2}, {3, 3}, {2, 2}, {2, 2}, {15}, {15}, {1, 3, 3, 1}, {2, 3, 2},
                        {13}, {5, 5}, {5, 5}, {6, 6}, {6, 6}, {2, 3, 2}, {1, 3, 3, 1}, {3, 15}, {5, 15}, {2, 2},
                        {1, 15}, {1, 15}, {2, 2, 4}, {5, 2, 1}, {3}};
                break;

            case 71:
                crossword.t = new int[][] {{1, 1}, {1, 3, 1}, {1, 6, 1}, {1, 4, 2, 2}, {6, 2, 1}, {1, 4, 1, 1},
                        {1, 9, 1}, {1, 4, 1, 1}, {1, 4, 1, 1}, {14}, {1, 8, 1}, {1, 8, 1}, {1, 6, 1}, {2, 5, 1}, {3, 1},
                        {2, 2}, {2, 1}, {1, 1}, {1, 1}, {2}, {1, 3}, {2, 1}, {1, 1}, {1, 1}, {3}};
                crossword.l = new int[][] {{3, 4}, {1, 1, 13}, {1, 1, 1, 4}, {1, 1, 1}, {3, 8}, {3, 5, 1, 2}, {11, 1, 2},
                        {8, 1, 2}, {6, 1, 2}, {13}, {11}, {10}, {7, 1}, {1, 1, 1, 1}, {12}};
                break;

            case 72:
                crossword.t = new int[][] {{11}, {1, 1}, {1, 5, 1}, {2, 5, 2}, {1, 3, 1}, {1, 1, 1}, {1, 1, 1},
                        {1, 1, 1}, {4, 1, 2, 4}, {1, 3, 3, 1}, {1, 5, 1, 1}, {1, 6, 4, 1}, {1, 11, 1}, {1, 11, 1},
                        {1, 11, 1}, {6, 11, 1}, {1, 11, 1}, {1, 16, 1}, {1, 14, 1}, {3, 13, 1}, {1, 10, 1}, {2, 7, 1},
                        {1, 6, 3}, {1, 6, 1}, {1, 6, 1}, {2, 2, 2, 1}, {1, 4, 1}, {1, 3, 1}, {1, 1}, {5}};
                crossword.l = new int[][] {{13}, {1, 1}, {1, 10, 1}, {1, 10, 1}, {1, 10, 1, 4}, {4, 10, 1, 2, 1},
                        {1, 10, 2, 1, 1}, {1, 15, 3, 2, 1}, {1, 18, 3, 1}, {1, 2, 23, 1}, {1, 19, 3, 1},
                        {1, 18, 3, 2, 1}, {1, 15, 1, 1, 1}, {4, 3, 1, 2, 1}, {5, 3, 8, 4}, {1, 2, 1}, {1, 1, 1},
                        {1, 1, 1}, {1, 1}, {5}};
                break;

            // Case 73, the last pack 0 entry in the list: both t and l have 20 rows.
            case 73:
                crossword.t = new int[][] {{1, 4}, {1, 6}, {1, 2, 3}, {2, 1, 3, 3}, {3, 6, 3}, {3, 2, 3, 3},
                        {4, 1, 2, 3, 3}, {5, 5, 3, 3}, {5, 6, 3, 3}, {5, 7, 3, 2}, {14, 3, 1}, {5, 9, 3}, {5, 10, 2},
                        {17, 1}, {5, 12}, {4, 12}, {16}, {2}, {1}, {1}};
                crossword.l = new int[][] {{3}, {3, 3}, {3, 3, 3}, {4, 3, 3}, {5, 3, 3}, {6, 3, 3}, {7, 3, 3}, {8, 3, 3},
                        {9, 3, 3}, {10, 3, 2}, {11, 2, 2}, {11, 2, 2}, {10, 2, 2}, {15}, {1, 1, 1}, {20}, {15}, {13},
                        {10}, {8}};
                break;

            case 74:
                crossword.t = new int[][] {{2, 5}, {1, 1, 6, 4}, {2, 5, 2, 1}, {3, 4, 1, 1}, {6, 4, 4, 2}, {8, 10, 8},
                        {8, 9, 7}, {4, 8, 2, 2, 2}, {12, 3, 3, 2}, {2, 1, 1, 1, 3, 1, 4}, {2, 1, 1, 1, 3, 1, 4},
                        {12, 3, 3, 2}, {4, 8, 2, 2, 2}, {8, 9, 7}, {8, 10, 8}, {6, 4, 4, 2}, {3, 4, 1, 1}, {2, 5, 2, 1},
                        {1, 1, 6, 4}, {2, 5}};
                crossword.l = new int[][] {{4, 4}, {1, 2, 2, 1}, {1, 1, 6, 1, 1}, {2, 10, 2}, {5, 2, 5}, {12}, {5, 5},
                        {3, 4, 3}, {3, 3}, {8}, {4}, {5, 4, 5}, {7, 7}, {20}, {9, 9}, {3, 4, 4, 3}, {2, 10, 2},
                        {2, 4, 4, 2}, {4, 4}, {2, 10, 2}, {1, 1, 1, 1, 1, 1}, {3, 3}, {10}, {10}, {5, 5}, {3, 3},
                        {3, 3}, {4, 4}, {5, 5}, {5, 5}};
                break;

            case 75:
                crossword.t = new int[][] {{12}, {13}, {2, 11}, {3, 7}, {4, 6}, {4, 4}, {4, 1, 4}, {4, 10, 1, 1, 1},
                        {4, 12, 1, 1, 2}, {4, 13, 1, 1, 3}, {2, 14, 2, 1, 3}, {14, 4, 3}, {16, 2, 4}, {14, 4, 3},
                        {2, 14, 2, 1, 3}, {4, 13, 1, 1, 3}, {4, 12, 1, 1, 2}, {4, 10, 1, 1, 1}, {4, 1, 4}, {4, 4},
                        {4, 7}, {3, 11}, {2, 13}, {13}, {10}};
                crossword.l = new int[][] {{7}, {9}, {11}, {1}, {5, 5}, {1, 1, 1, 1}, {1, 3, 1}, {1, 3, 1}, {1, 2, 2, 1},
                        {5, 3, 3, 5}, {7, 1, 7}, {6, 11, 6}, {6, 11, 6}, {5, 11, 5}, {5, 11, 5}, {5, 11, 4}, {4, 11, 3},
                        {4, 11, 3}, {4, 11, 3}, {4, 11, 3}, {2, 11, 2}, {2, 9, 2}, {9}, {7}, {5}, {1}, {6, 6}, {8, 8},
                        {9, 9}, {8, 8}};
                break;

            case 76:
                crossword.t = new int[][] {{3, 1, 1}, {5, 1, 1, 1}, {5, 1, 1, 1}, {5, 1, 1, 2}, {5, 1, 1, 4},
                        {3, 1, 1, 5}, {1, 5}, {2, 6, 3}, {10, 11, 3, 2}, {29}, {23, 2}, {15, 6}, {1, 16, 2}, {1, 10, 4},
                        {12, 4}, {8, 5}, {5}, {4}, {2}, {1}};
                crossword.l = new int[][] {{4}, {5}, {2, 1, 1}, {6}, {4}, {4}, {2}, {4}, {5}, {7}, {8}, {10}, {10},
                        {3, 8}, {2, 8}, {3, 5, 3}, {2, 6, 2}, {2, 6, 3}, {2, 6, 4}, {2, 6}, {7, 4}, {7, 1, 1},
                        {4, 3, 4}, {4, 3, 1, 1}, {3, 3}, {3, 3, 4}, {2, 2, 6}, {2, 2, 6}, {2, 3, 6}, {4, 3, 4}};
                break;

            case 77:
                crossword.t = new int[][] {new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]};
                crossword.l = new int[][] {new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0],
                        new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]};
                break;

            case 78:
                crossword.t = new int[][] {{7}, {7}, {7}, {3}, {2}, {6}, {6, 7}, {17}, {2, 12}, {2, 10}, {2, 9}, {5, 8},
                        {4, 7}, {14}, {17, 1}, {24}, {23}, {13, 4}, {12}, {10}, {11}, {19}, {22}, {2, 11}, {9}, {6},
                        {5}, {8}, {6}, {1}};
                crossword.l = new int[][] {{3}, {3}, {3}, {4}, {4}, {1, 4}, {2, 4}, {6, 4}, {7, 4}, {8, 6}, {9, 6},
                        {2, 13}, {2, 18}, {20}, {21}, {22}, {19, 2}, {19, 3}, {19, 3}, {9, 6, 3}, {8, 4, 3},
                        {2, 3, 3, 3}, {2, 2, 2, 3}, {2, 1, 3, 2}, {2, 2, 2, 1}, {2, 2, 2}, {2, 2, 2}, {2, 2, 2},
                        {2, 2, 3}, {2, 2, 3}};
                break;

            case 79:
                crossword.t = new int[][] {{10, 6, 4, 5, 1}, {1, 3, 1, 2, 2}, {1, 3, 2, 1, 2}, {1, 4, 2, 4, 1, 2, 2},
                        {1, 6, 2, 3, 3, 2}, {1, 6, 1, 2, 2, 3}, {1, 3, 1, 2, 4}, {1, 1, 2, 2, 2, 1}, {7, 3, 4},
                        {4, 1, 4, 2, 1}, {1, 3, 2, 2, 2, 1}, {1, 1, 6, 1, 6, 1}, {1, 1, 2, 3, 2, 3, 1, 2},
                        {1, 2, 5, 1, 4}, {1, 2, 3, 2, 1, 1}, {1, 3, 5, 2, 1}, {1, 9, 3, 1}, {1, 5, 6, 1}, {1, 6, 6, 1},
                        {5, 5, 6, 8}};
                crossword.l = new int[][] {{6, 5, 4, 1}, {1, 2, 1, 6}, {1, 1, 4, 2}, {1, 1, 2, 1, 2, 1}, {1, 4, 2, 4, 1},
                        {1, 2, 2, 2, 1}, {1, 1, 1, 2}, {1, 2, 2, 5}, {5, 3, 1}, {1, 2, 3, 2, 2, 1}, {2, 1, 5, 1, 1},
                        {3, 2, 2, 1, 1}, {3, 1, 3, 2}, {4, 3, 2, 4, 3}, {4, 4, 2, 1}, {3, 1, 2, 1}, {2, 1, 2, 1},
                        {1, 2, 3, 2}, {4, 1, 6}, {6, 2, 5}, {7, 1, 5, 1}, {4, 3, 2, 1}, {3, 2, 2, 1}, {2, 1, 3, 1},
                        {3, 1, 1}, {1, 1, 1, 1}, {1, 5, 1}, {1, 2, 1}, {1, 4, 1}, {9, 2, 7}};
                break;

            case 80:
                crossword.t = new int[][] {{3, 1}, {2, 2}, {2, 4}, {30}, {21, 7}, {20, 1, 5}, {11, 1, 6, 1, 4},
                        {7, 1, 1, 1, 1, 4}, {6, 2, 1, 1, 3, 4}, {3, 2, 1, 6, 2, 2, 1, 2}, {1, 2, 4, 4, 1, 2, 2, 1},
                        {2, 2, 3, 2, 1, 1}, {3, 1, 2, 2, 1, 1}, {1, 2, 3, 1, 1}, {2, 3, 2, 1}, {1, 5, 3}, {3, 1, 1},
                        {2, 1}, {3, 1}, {1, 1, 2}};
                crossword.l = new int[][] {{1, 6, 4}, {5, 2, 4}, {6, 2, 4}, {6, 9}, {2, 6, 1}, {2, 2, 5, 1}, {4, 4, 2},
                        {2, 2, 4}, {1, 1, 4, 2}, {2, 2, 2}, {4, 4}, {2, 4}, {4, 4}, {2, 2, 4}, {1, 1, 4}, {2, 1, 4},
                        {1, 3, 3}, {1, 2, 4}, {1, 5, 3}, {2, 3, 4}, {1, 3, 3, 4}, {3, 2, 6}, {2, 4}, {2, 5}, {7}, {6},
                        {6}, {7}, {7}, {8}};
                break;

            case 81:
                crossword.t = new int[][] {{10}, {3, 3}, {12}, {2, 2, 3}, {1, 7, 4}, {1, 1, 2, 1, 5, 7},
                        {2, 1, 1, 7, 10}, {2, 2, 2, 4, 7}, {1, 3, 3, 2, 1, 1, 7}, {1, 4, 3, 1, 1, 7},
                        {1, 1, 4, 3, 1, 7}, {1, 5, 3, 2, 7}, {1, 6, 3, 2, 7}, {2, 8, 7, 7}, {22, 6}, {2, 6, 2, 3, 5},
                        {1, 11}, {4}, {1, 11, 1}, {2, 6, 3, 3}};
                crossword.l = new int[][] {{8}, {9}, {10}, {10}, {11}, {11}, {11}, {1, 2}, {3, 4, 3}, {3, 4, 1, 1},
                        {1, 1, 4, 2, 1}, {1, 1, 3, 2}, {1, 3, 1, 1}, {2, 1, 6, 7}, {2, 9, 7}, {2, 3, 2, 2, 7},
                        {1, 1, 1, 2, 1, 1, 1}, {1, 1, 2, 4, 1, 1, 1}, {1, 1, 9, 1, 1, 1}, {2, 17}, {2, 8, 4},
                        {2, 7, 3, 3}, {2, 6, 2, 1, 1, 1}, {2, 5, 1, 1}, {1, 3, 1, 2, 2}, {1, 5}, {1}, {1}, {1, 3, 2},
                        {2, 12}};
                break;

            case 82:
                crossword.t = new int[][] {{1, 2, 7, 3}, {3, 2, 6, 2, 2}, {1, 5, 1, 3, 2, 4}, {6, 1, 4, 1, 1, 2, 1},
                        {1, 4, 1, 1, 1, 1, 1, 1}, {2, 5, 2, 2, 4}, {1, 5, 11, 2, 1}, {8, 4, 1}, {8, 6}, {1, 5, 4},
                        {2, 14}, {1, 4, 4}, {4, 1, 1, 1, 1}, {1, 5, 1, 1, 1, 1}, {3, 1, 1, 8}, {1, 3, 1, 5, 1, 2},
                        {4, 4, 4, 2}, {5, 1, 3, 1, 4}, {4, 3, 5, 3}, {9, 6}};
                crossword.l = new int[][] {{7}, {2, 1, 1}, {2, 2, 3}, {11}, {4, 1}, {1, 3, 2, 2}, {1, 3, 2}, {1, 5},
                        {5, 1}, {3, 2, 2}, {4, 2, 4}, {2, 5, 1, 2}, {2, 1, 1, 1, 3}, {6, 1, 1, 6}, {1, 1, 1, 1, 2, 2},
                        {1, 7, 2, 1, 2}, {5, 2, 1, 2}, {2, 1, 1, 1, 6}, {2, 1, 2, 2, 1}, {7, 2, 1}, {3, 2, 5},
                        {1, 2, 2, 3}, {2, 4, 2, 2}, {3, 1, 4, 1}, {2, 1, 4, 2}, {1, 1, 2, 6, 1}, {6, 6, 2}, {5, 4, 1},
                        {4, 2}, {5, 1, 1, 4, 1, 1, 1}};
                break;

            case 83:
                crossword.t = new int[][] {{14}, {2, 2, 1, 1, 2}, {2, 7, 2}, {1, 3, 1, 4, 3},
                        {1, 2, 3, 1, 2, 1, 1, 3, 1}, {2, 2, 2, 3, 1, 3, 3, 1}, {1, 1, 3, 1, 4, 3, 3, 1, 1},
                        {5, 1, 1, 3, 1, 1, 1, 1}, {2, 3, 1, 1, 1, 10}, {1, 1, 15, 1, 1, 1}, {2, 3, 1, 1, 1, 1, 3, 1, 1},
                        {5, 1, 1, 4, 3, 2, 1, 1}, {1, 1, 3, 1, 3, 3, 1, 3, 1}, {2, 2, 1, 3, 2, 1, 2, 4},
                        {1, 2, 3, 2, 1, 1, 4, 2}, {1, 6, 2, 1}, {2, 1, 6, 2}, {2, 2, 1, 2, 2}, {3, 1, 3}, {13}};
                crossword.l = new int[][] {{15}, {2, 2, 1, 3}, {2, 6, 2, 2}, {2, 3, 5, 1}, {3, 2, 2, 1, 3, 1},
                        {1, 4, 2, 1, 2, 1, 1}, {1, 1, 2, 5, 4}, {1, 1, 4, 1, 5, 1}, {1, 1, 1, 1, 1, 1, 1}, {20},
                        {1, 2, 1, 1, 1, 1, 1}, {1, 1, 3, 1, 4, 1, 1}, {1, 3, 5, 5}, {1, 3, 1, 1, 2, 1, 2},
                        {3, 2, 2, 1, 4, 1}, {2, 3, 1, 2, 2}, {2, 10, 2}, {2, 2, 1, 3}, {3, 1, 2}, {10}, {1}, {1},
                        {1, 1, 1}, {1, 3, 1}, {1, 3, 3, 1}, {2, 5, 2}, {3, 3}, {1, 1}, {4, 4}, {2, 3, 2}};
                break;

            case 84:
                crossword.t = new int[][] {{4, 6}, {14, 4, 1, 1, 2}, {4, 1, 1, 1}, {2, 1, 2}, {2, 1, 2, 2},
                        {4, 3, 8, 1, 3}, {5, 1, 3, 2, 2, 1, 2}, {1, 4, 1, 1, 1, 5, 2, 1}, {3, 3, 1, 1, 3, 3, 1},
                        {10, 6, 1}, {5, 2, 2, 5, 2}, {2, 6, 2, 5, 3}, {9, 3, 11, 1}, {3, 1, 2, 12, 2}, {7, 11, 1},
                        {7, 9, 2, 2}, {3, 1, 2, 8, 4}, {13, 5, 1, 2}, {2, 6, 1, 1, 3}, {5, 2, 5}};
                crossword.l = new int[][] {{5}, {4, 4}, {3, 1, 5}, {2, 2, 3, 2}, {2, 1, 2, 1}, {3, 1, 1, 5},
                        {1, 2, 1, 2, 3, 1}, {2, 1, 2, 2, 2, 1}, {1, 6, 1, 4}, {13, 3}, {1, 12}, {15, 1}, {7, 1, 3},
                        {6, 2, 1, 3}, {5, 1, 3}, {5, 1, 1, 1}, {4, 2, 1}, {1, 4, 2, 1}, {1, 4, 2, 1}, {1, 3, 1, 1},
                        {1, 6, 1}, {8, 1, 1}, {11, 1}, {3, 2, 5, 1}, {8, 3, 1}, {3, 2, 7, 1}, {11, 3, 1}, {1, 6, 6, 1},
                        {4, 6, 3, 1}, {3, 9, 1}};
                break;

            case 85:
                crossword.t = new int[][] {{4, 3, 8}, {6, 2, 2, 7}, {1, 5, 3, 1, 7}, {4, 4, 6, 7}, {2, 3, 2, 3, 5, 1},
                        {1, 1, 3, 3, 1, 4, 2}, {3, 5, 2, 1, 1, 3, 2}, {1, 2, 2, 1, 2, 2, 1, 2, 2}, {1, 1, 1, 2, 2, 4},
                        {3, 2, 1, 2, 2, 3}, {2, 1, 4, 1, 3, 4, 2}, {1, 1, 1, 3, 2, 2, 4}, {1, 2, 2, 2, 2, 1, 2, 3, 1},
                        {1, 1, 2, 2, 4, 5}, {2, 2, 2, 2, 2, 4}, {3, 2, 1, 2, 4}, {4, 2, 1, 2, 2, 3}, {5, 5, 3, 3},
                        {7, 7, 3}, {30}};
                crossword.l = new int[][] {{5, 2, 1, 1, 5}, {7, 2, 2, 1, 4}, {9, 2, 2, 4}, {1, 10, 5}, {1, 8, 6},
                        {2, 1, 7}, {4, 2, 2, 8}, {4, 4, 2, 3, 1}, {3, 2, 1, 2, 3}, {2, 2, 5, 2}, {2, 3, 1}, {2, 1, 5},
                        {1, 1, 3, 3}, {1, 2, 9}, {1, 2, 4, 2}, {1, 2, 2}, {1, 8}, {1, 2, 4}, {1, 4, 2, 6},
                        {1, 1, 2, 1, 8}, {1, 1, 2, 1, 2, 4}, {1, 1, 4, 2, 3}, {1, 2, 4, 1, 2}, {2, 2, 1, 3},
                        {2, 2, 1, 1}, {3, 3, 1, 2}, {4, 9}, {5, 1}, {6, 2}, {10}};
                break;

            case 86:
                crossword.t = new int[][] {{5, 1, 1}, {2, 4, 1, 1}, {2, 1, 3, 2, 2}, {1, 6, 3, 1, 2}, {1, 2, 2, 1, 2, 4},
                        {2, 6, 3, 1, 2, 2}, {2, 8, 2, 1, 1, 2, 1}, {4, 7, 4, 1, 3}, {4, 5, 2, 2}, {18, 6}, {18, 6},
                        {5, 5, 2, 2}, {4, 6, 4, 1, 3}, {2, 8, 2, 1, 1, 2, 1}, {2, 6, 3, 1, 2, 2}, {1, 2, 2, 1, 2, 4},
                        {1, 6, 3, 1, 2}, {2, 1, 3, 2, 2}, {2, 4, 1, 1}, {5, 1, 1}};
                crossword.l = new int[][] {{2, 2}, {2, 2}, {8}, {2, 2, 2}, {2, 2, 2}, {1, 2, 1}, {1, 2, 1},
                        {3, 2, 4, 2, 3}, {2, 4, 4, 2}, {2, 2, 2}, {12}, {6}, {3, 6, 3}, {16}, {2, 4, 2},
                        {2, 1, 2, 1, 2}, {2, 2, 2, 2, 2}, {1, 3, 2, 3, 1}, {2, 3, 2, 3, 2}, {1, 3, 2, 3, 1},
                        {2, 4, 2, 4, 2}, {1, 4, 3, 5, 1}, {1, 1, 2, 4, 2, 1, 1}, {2, 1, 1, 4, 1, 1, 2}, {1, 1, 6, 1, 1},
                        {1, 1, 6, 1, 1}, {1, 2, 1, 2, 1, 2, 1}, {2, 2, 2, 2}, {2, 2, 2, 2}, {4, 4}};
                break;

            case 87:
                crossword.t = new int[][] {{7}, {2, 1}, {1, 2}, {2, 1}, {2, 2, 2, 1}, {1, 1, 2, 2, 1}, {2, 1, 2, 1},
                        {2, 3, 2, 1}, {7, 2, 2, 1}, {7, 2, 2, 1}, {7, 1}, {7, 1}, {2, 3, 1}, {2, 1, 1}, {1, 1, 1},
                        {2, 1}, {2, 1}, {1, 2}, {2, 1}, {7}};
                crossword.l = new int[][] {{16}, {1, 1}, {1, 1}, {1, 2, 2, 1}, {1, 2, 2, 1}, {1, 2, 1}, {1, 2, 1},
                        {1, 2, 2, 1}, {1, 2, 2, 1}, {2, 2}, {3, 3}, {2, 2}, {12}, {6}, {6}, {4}, {4}, {4}, {8}, {3, 3}};
                break;

            // Case 88: t has 15 rows while l has 50.
            case 88:
                crossword.t = new int[][] {{7}, {11}, {5, 5, 1, 5}, {32, 1, 1, 6}, {5, 3, 7}, {3, 2, 1, 1, 1, 7},
                        {5, 2, 1, 2, 3}, {21, 4, 3, 4}, {5, 2, 2, 3}, {3, 2, 1, 1, 7}, {5, 3, 7}, {12, 1, 1, 6},
                        {5, 5, 1, 5}, {11}, {7}};
                crossword.l = new int[][] {{1}, {3}, {5}, {7}, {2, 2}, {3, 3}, {3, 3}, {11}, {11}, {4, 1, 4},
                        {3, 1, 1, 3}, {3, 1, 3}, {2, 1, 1, 1, 2}, {2, 1, 2}, {3, 3, 3}, {2, 2}, {2, 1, 1, 2}, {3, 3},
                        {3, 1, 1, 3}, {4, 1, 4}, {11}, {11}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1}, {3, 1, 1}, {3, 1, 1},
                        {3, 1, 1}, {3, 1, 1}, {3, 1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {1, 1}, {3, 1}, {5, 1}, {5, 1},
                        {5, 1}, {3, 1}, {1}, {1}, {1}, {1}, {1}, {3}, {3}, {3}, {3}, {3}};
                break;

            case 89:
                crossword.t = new int[][] {{3, 3}, {4, 3}, {18}, {17}, {1, 1, 1, 1, 1, 3}, {1, 1, 1, 1, 1, 3}, {17},
                        {18}, {4, 3}, {3, 3}};
                crossword.l = new int[][] {{2}, {4}, {6}, {2, 2}, {2, 2}, {8}, {4, 4}, {4, 4}, {1, 6, 1}, {2, 2}, {2, 2},
                        {6}, {2, 2}, {2, 2}, {6}, {2, 2}, {8}, {4, 4}, {3, 3}, {3, 3}};
                break;

            case 90:
                crossword.t = new int[][] {{11, 7}, {11, 6}, {9, 4}, {8, 3}, {2, 4, 4, 2}, {2, 2, 1, 2}, {7, 2, 2, 2},
                        {8, 3, 3}, {8, 8}, {8, 8}, {8, 8}, {2, 4, 8}, {2, 8}, {7, 1, 8}, {8, 9}};
                crossword.l = new int[][] {{15}, {15}, {8, 4}, {7, 3, 3}, {7, 1, 1, 2}, {8, 1, 2}, {11, 1}, {10}, {1},
                        {2}, {2}, {1, 3}, {1, 4, 4}, {2, 6, 5}, {2, 6, 5}, {2, 6, 5}, {2, 6, 5}, {2, 5, 4}, {15}, {15}};
                break;

            case 91:
                crossword.t = new int[][] {{1}, {2}, {3}, {2, 2}, {4, 2}, {1, 3, 1}, {3, 2, 1}, {1, 5, 1, 1}, {13, 2},
                        {15}, {15}, {12}, {8}, {10}, {12}, {5, 7}, {5, 2, 2}, {1, 5, 4}, {2, 4, 3}, {3, 3, 1}, {5, 2},
                        {1, 4, 1}, {3, 2}, {9}, {7}};
                crossword.l = new int[][] {{9}, {3, 4}, {1, 2, 3, 1}, {2, 3, 4}, {4, 5, 3}, {2, 3, 6, 1}, {7, 8}, {13},
                        {9}, {6, 7}, {2, 13}, {1, 1, 13}, {1, 2, 11}, {2, 3, 10}, {2, 4, 9}, {3, 4, 1, 4}, {3, 1}, {4},
                        {2}, {1}};
                break;

            case 92:
                crossword.t = new int[][] {{1}, {1}, {4}, {3, 2}, {7}, {1, 9}, {2, 3, 6}, {2, 2, 4}, {3, 1, 2, 3},
                        {5, 2, 6}, {3, 2, 1, 7}, {3, 3, 7}, {3, 2, 7}, {3, 1, 7}, {4, 1, 6}, {5, 8}, {3, 3, 6}, {3, 7},
                        {4, 3, 3}, {3, 3, 3}, {3, 2, 3}, {3, 1, 4}, {4, 1, 3}, {3, 2}, {3, 1}};
                crossword.l = new int[][] {{4}, {2, 6}, {6, 5, 1}, {7, 14}, {20}, {10, 4}, {10, 2}, {12, 1}, {14, 2},
                        {11, 1}, {1, 2}, {5, 3}, {1, 4}, {3, 2, 1}, {7, 1, 2}, {11, 2}, {11, 1}, {11}, {9}, {7}};
                break;

            case 93:
                crossword.t = new int[][] {{3}, {6, 1}, {11}, {1, 9}, {9}, {8}, {7}, {9}, {14}, {13}, {1, 5}, {9},
                        {6, 1}, {3}, {2}};
                crossword.l = new int[][] {{3}, {2, 1, 2, 2}, {4, 3, 3}, {2, 7}, {2, 8}, {13}, {11, 1}, {11, 1}, {10},
                        {5, 4}, {2, 3}, {2, 2}, {2, 2}, {2, 2}, {3, 3}};
                break;

            case 94:
                crossword.t = new int[][] {{1}, {2}, {3}, {2, 1}, {1, 1, 1}, {1, 1, 1}, {7}, {3, 5}, {8, 1, 2},
                        {9, 2, 2}, {1, 8, 2, 2}, {4, 3, 1, 3}, {3, 3, 6}, {3, 6}, {2, 6}, {2, 5}, {3, 5}, {4, 5}, {9},
                        {9}, {8}, {7}, {6}, {5}, {7}};
                crossword.l = new int[][] {{9}, {13}, {10, 4}, {9, 2, 2, 2}, {10, 2, 2, 2}, {4, 4, 9}, {5, 1, 2}, {8, 3},
                        {8, 2}, {9, 2}, {4, 11}, {3, 9}, {1, 6}, {1, 3}, {4}, {5}, {5}, {4}, {1}, {1}};
                break;

            case 95:
                crossword.t = new int[][] {{3, 3}, {1, 5}, {1}, {5, 1, 6}, {12, 1}, {2, 7, 1}, {1, 3, 3, 2}, {1, 2, 6},
                        {1, 1, 6}, {2, 1, 6}, {1, 1, 2, 7}, {1, 3, 1, 9}, {1, 4, 9}, {1, 3, 1, 9}, {1, 1, 2, 7},
                        {2, 1, 6}, {1, 1, 6}, {1, 2, 6}, {1, 3, 3, 2}, {2, 7, 2}, {10, 1}, {5, 1, 6}, {2}, {2, 3, 1},
                        {5, 4}};
                crossword.l = new int[][] {{2}, {3, 2, 1, 1}, {1, 4, 3, 1, 1}, {1, 12, 1, 2}, {1, 11, 1, 1},
                        {1, 13, 2, 1}, {1, 16, 1}, {17, 2}, {3, 2, 7, 2, 1}, {1, 5, 5, 7}, {1, 4, 3, 4}, {2, 19},
                        {1, 3, 1, 1, 3}, {2, 2, 1, 1, 2}, {1, 2, 1, 2}, {1, 2, 3, 2}, {1, 2, 5, 2}, {2, 5, 3, 5},
                        {1, 1, 1}, {5}};
                break;

            case 96:
                crossword.t = new int[][] {{10}, {5, 1}, {3, 5}, {2, 8}, {1, 10}, {1, 12}, {15}, {11, 3}, {10, 2}, {14},
                        {9}, {9}, {9}, {1, 4, 2}, {2, 6}, {1, 5}, {1, 5}, {1, 4}, {4}, {3}};
                crossword.l = new int[][] {{1}, {2}, {3}, {1, 1}, {1, 2}, {6, 1}, {10}, {3, 9}, {17}, {19}, {18, 1},
                        {17, 1}, {11, 1}, {13, 1}, {4, 6, 1}, {5, 2}, {4, 2}, {2, 3}, {1, 4}, {6}};
                break;

            case 97:
                crossword.t = new int[][] {{1}, {1, 3}, {5, 5}, {1, 1}, {1, 7}, {8, 1}, {8, 3, 1}, {12, 1}, {8, 3, 1},
                        {8, 1}, {1, 7}, {1, 1}, {5, 5}, {1, 3}, {1}};
                crossword.l = new int[][] {{1, 1}, {2, 2}, {15}, {2, 1, 1, 2}, {1, 1, 3, 1, 1}, {1, 3, 1}, {1, 3, 1},
                        {1, 1, 1}, {7}, {5}, {5}, {5}, {5}, {5}, {5}, {11}, {1, 1}, {1, 1}, {1, 1}, {2, 2}};
                break;

            case 98:
                crossword.t = new int[][] {{11}, {9}, {12}, {10}, {12}, {11}, {4}, {7, 1, 1}, {1, 7, 2, 2}, {2, 5, 5},
                        {2, 5, 5}, {1, 7, 2}, {7, 1}, {4}, {11}, {12}, {10}, {12}, {9}, {11}};
                crossword.l = new int[][] {{3}, {3, 4, 3}, {5, 2, 5}, {18}, {7, 4, 7}, {8, 8}, {6, 2, 2, 6}, {6, 6, 6},
                        {6, 6, 6}, {6, 6, 6}, {6, 6, 6}, {3, 2, 6, 2, 3}, {1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 2, 1, 1},
                        {1, 4, 1}};
                break;

            // Case 99, a pack 0 entry: both t and l have 15 rows.
            case 99:
                crossword.t = new int[][] {{1}, {11}, {1, 3, 3}, {2, 7}, {7}, {15}, {7, 5, 1}, {8, 2}, {14}, {9}, {6, 1},
                        {9, 1}, {9, 1}, {10, 1}, {12}};
                crossword.l = new int[][] {{3}, {2, 4}, {6, 6}, {1, 2, 6}, {1, 2, 4, 1}, {2, 3, 6}, {7, 6}, {8, 6},
                        {10, 1}, {10, 1}, {10, 1}, {4, 4, 1, 1}, {4, 4, 3}, {4, 4}, {4, 4}};
                break;

            // Case 100 is the upper limit of this helper's range, reached through setNumbers' "<=
            // 100" test.
            case 100:
                crossword.t = new int[][] {{6}, {7}, {5, 5}, {2, 5, 5}, {2, 1, 10}, {7, 10}, {2, 13}, {5, 11}, {1, 16},
                        {3, 12}, {15, 4}, {11, 2, 4}, {11, 2, 5}, {11, 2, 4}, {11, 8}, {10, 1, 6}, {10, 2, 5},
                        {10, 3, 2}, {7, 6}, {6, 6}, {4, 3, 2}, {2, 3, 1}, {5}, {6}, {4}};
                crossword.l = new int[][] {{8}, {12}, {14}, {15}, {3, 3, 1, 7}, {5, 3, 9}, {2, 3, 14}, {9, 13},
                        {10, 7, 1}, {7, 11, 2}, {2, 14, 1}, {1, 10, 1, 2, 1}, {8, 1, 1, 1, 1}, {9, 1, 2, 1, 1},
                        {10, 1, 3, 2}, {10, 2, 1, 4}, {11, 1, 1, 1, 1}, {12, 1, 2, 1, 1}, {13, 6, 1}, {17, 2, 1}};
                break;
        }
    }

    /**
     * Assigns t and l for ids above 100. Only ids 101 to 110 have cases, so a higher id passes
     * through with no assignment. A new id above 110 needs its case here.
     */
    private void setNumbers100(Crossword crossword)
    {
        // Same shape as the other two helpers: a switch on id, new arrays per case, and no default
        // branch.
        switch(crossword.id)
        {
            case 101:
                crossword.t = new int[][] {{3}, {3}, {4}, {4}, {5}, {6}, {8}, {3, 5}, {3, 5}, {1, 4, 6}, {2, 5, 6},
                        {9, 7}, {2, 6, 6}, {1, 5, 6}, {1, 5, 5}, {1, 11, 5}, {1, 10, 7}, {18}, {17}, {10, 2, 1}, {9, 4},
                        {5, 2}, {1}, {1}, {1}};
                crossword.l = new int[][] {{5}, {2, 4}, {10}, {6}, {4}, {4}, {4}, {4}, {10}, {13}, {15}, {16}, {17},
                        {7, 10}, {7, 9}, {9, 5}, {18}, {18}, {10, 3}, {5, 1}, {3}, {1}, {1}, {3}, {8}};
                break;

            case 102:
                crossword.t = new int[][] {{3}, {5}, {4, 2}, {8}, {9}, {1, 6, 1}, {2, 3}, {13}, {15}, {16}, {14, 3},
                        {3, 8, 2}, {3, 6, 2}, {2, 4, 2}, {1, 8, 1}, {1, 11, 1}, {1, 3, 3, 1}, {2, 2}, {1, 2}, {1, 1}};
                crossword.l = new int[][] {{5}, {2, 4}, {2, 4}, {2, 4}, {2, 4}, {2, 6}, {2, 6, 2}, {2, 6, 4}, {9, 5},
                        {9, 3, 2}, {9, 6}, {9, 6}, {2, 6, 5}, {3, 6, 3}, {2, 7}, {2, 4}, {3, 4}, {4}, {4}, {5}};
                break;

            case 103:
                crossword.t = new int[][] {{1}, {1}, {2}, {5, 1, 1}, {1, 3, 2, 1, 1}, {1, 2, 4}, {1, 4, 3, 6},
                        {2, 1, 12}, {15}, {1, 8}, {3, 7}, {10}, {9, 5}, {8, 5, 3}, {6, 6, 1}, {3, 7, 2}, {12, 1},
                        {16, 1}, {10, 2}, {6, 1}};
                crossword.l = new int[][] {{5, 1}, {1, 3, 2}, {1, 1, 4}, {1, 2, 3, 1}, {1, 1, 3, 1, 1}, {1, 3, 3, 4},
                        {6, 3, 1}, {7, 2, 2}, {6, 2, 1}, {7, 5, 1}, {6, 6, 1}, {5, 7, 2}, {5, 7, 1}, {4, 7, 2},
                        {4, 7, 2}, {3, 9}, {8, 2, 1}, {8, 1, 1}, {6, 2, 1}, {6, 2, 1}};
                break;

            case 104:
                crossword.t = new int[][] {{3}, {5}, {6}, {6}, {2, 7}, {5, 7}, {7, 7}, {8, 7}, {8, 6}, {5, 14},
                        {3, 4, 7}, {1, 6, 6}, {3, 11}, {5, 12}, {9, 3}, {1, 13, 3}, {1, 14, 3}, {1, 11, 3, 3},
                        {2, 10, 3, 3}, {2, 8, 3, 2}, {3, 5, 3, 2}, {3, 2}, {6}, {5}, {3}};
                crossword.l = new int[][] {{3, 3}, {5, 5}, {7, 7}, {2, 3, 7}, {3, 3, 8}, {3, 3, 8}, {3, 3, 8}, {3, 3, 8},
                        {3, 2, 7}, {3, 7}, {9}, {10}, {13}, {7, 4}, {8, 5}, {15}, {17}, {17}, {16}, {6, 2},
                        {6, 1, 1, 1}, {5, 2, 2}, {1, 3, 5}, {3, 2, 2}, {6, 1, 1}};
                break;

            case 105:
                crossword.t = new int[][] {{1}, {2}, {3}, {4}, {5}, {5}, {7}, {8}, {4, 4, 2}, {1, 8, 3}, {10, 4},
                        {8, 3, 1}, {5, 7}, {2, 4, 4}, {1, 8, 1}, {3, 8}, {7, 5}, {10, 2}, {3, 8}, {6, 5}, {10, 2},
                        {3, 9}, {6, 6}, {4, 9}, {2, 9, 1}, {5, 8}, {8, 5}, {11, 2}, {3, 8}, {6, 5}, {8, 2}, {10},
                        {3, 5}, {7}, {3}};
                crossword.l = new int[][] {{5}, {5, 6, 3}, {6, 9, 5}, {5, 9, 7, 1}, {3, 9, 9, 3}, {20, 1, 5},
                        {7, 9, 4, 7}, {5, 9, 6, 3, 6}, {2, 9, 9, 12}, {9, 9, 2, 11}, {5, 4, 4, 4, 10}, {11, 6, 8},
                        {7, 14}, {14, 3}, {8, 4}};
                break;

            case 106:
                crossword.t = new int[][] {{5}, {7}, {9}, {9}, {9}, {2, 5}, {2, 2, 1}, {4, 2, 3}, {5, 2, 1, 1},
                        {6, 2, 6, 1}, {2, 2, 3, 4, 3}, {1, 2, 1, 4, 4}, {1, 2, 2, 4, 4}, {2, 3, 10}, {3, 9, 3}, {2, 13},
                        {16}, {8, 6, 1}, {7, 1, 1}, {5, 3}};
                crossword.l = new int[][] {{2, 2, 2}, {1, 7, 1, 3}, {1, 9, 1, 3}, {13, 4}, {3, 3, 1, 4}, {5, 2, 4},
                        {5, 2, 5}, {5, 2, 4}, {7, 4}, {7, 5}, {9, 3}, {6, 7, 2}, {7, 5, 1}, {9, 2}, {4, 2, 6}, {6, 5},
                        {8, 3}, {4, 3}, {3}, {4}};
                break;

            case 107:
                crossword.t = new int[][] {{3}, {1, 2}, {1, 1, 5}, {1, 9}, {1, 11}, {1, 12}, {1, 12}, {1, 13}, {1, 13},
                        {2, 14}, {1, 1, 4, 7, 2}, {1, 1, 3, 7, 1}, {1, 6, 1}, {1, 2, 5}, {1, 2, 4}, {2, 1}, {3}, {3},
                        {2}, {1}};
                crossword.l = new int[][] {{3}, {7, 1}, {3, 2, 1}, {9}, {9}, {9}, {9}, {11}, {12}, {1, 9}, {8}, {9},
                        {10}, {10}, {9}, {9}, {8, 2}, {1}, {10}, {6}};
                break;

            // Case 108: t has 10 rows and l has 15.
            case 108:
                crossword.t = new int[][] {{1, 3}, {5, 1}, {1, 1}, {6, 3}, {10}, {13}, {1, 5, 3}, {1, 1}, {1, 1}, {2, 3}};
                crossword.l = new int[][] {{2}, {4}, {4}, {4, 1}, {2, 1}, {10}, {1, 4}, {1, 4}, {4}, {4}, {1, 3}, {1, 1},
                        {5, 1}, {1, 1}, {2}};
                break;

            // Case 109, a pack 0 entry reached early in play: both t and l have 20 rows.
            case 109:
                crossword.t = new int[][] {{3}, {6, 6}, {8, 4}, {10, 2}, {11, 2}, {12, 3}, {9, 9}, {10, 7}, {10}, {11},
                        {13, 5}, {19}, {18}, {16}, {13}, {6}, {6}, {5}, {4}, {5}};
                crossword.l = new int[][] {{1, 4}, {2, 6}, {3, 3, 3}, {3, 2, 3}, {4, 2, 2}, {3, 2, 1}, {3, 2, 1}, {5, 2},
                        {5, 3}, {1, 6, 3}, {1, 8, 3}, {2, 13}, {4, 14}, {19}, {18}, {17}, {17}, {16}, {14}, {12}};
                break;

            // Case 110, the highest id in the catalogue: both t and l have 15 rows.
            case 110:
                crossword.t = new int[][] {{5}, {1, 2, 2}, {2, 3}, {3, 2, 4}, {12}, {7, 4}, {7, 2}, {7, 2}, {7, 2},
                        {7, 4}, {12}, {3, 4}, {2, 6}, {1, 2}, {5}};
                crossword.l = new int[][] {{2, 2}, {4, 4}, {6, 6}, {15}, {1, 1, 2, 1, 2, 1}, {1, 1, 1, 2, 2},
                        {1, 1, 2, 3, 2}, {1, 3, 3, 1}, {13}, {11}, {9}, {7}, {5}, {3}, {1}};
                break;
        }
    }
}
