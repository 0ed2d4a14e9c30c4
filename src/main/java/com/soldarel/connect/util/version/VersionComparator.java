/*
 * Raw comparator that orders version strings by walking both through a VersionTokenizer in step,
 * comparing each token's number first and its suffix second. Missing trailing tokens count as
 * equal only when every extra token on the longer side has number 0 and an empty suffix. For
 * example, token lists (1,"")(0,"") and (1,"")(0,"")(0,"") compare equal. Arguments must be
 * Strings; anything else fails the cast with ClassCastException.
 */
package com.soldarel.connect.util.version;

import java.util.Comparator;

    public class VersionComparator implements Comparator
    {

        public VersionComparator()
        {
        }

        /**
         * An overload, not an override of Object.equals: it takes two arguments and reports
         * equality under compare.
         */
        public boolean equals(Object x, Object y)
        {
            return compare(x,y) == 0;
        }

        @Override
        public int compare(Object x, Object y)
        {
            String version1 = (String)x;
            String version2 = (String)y;
            VersionTokenizer tokens1 = new VersionTokenizer(version1);
            VersionTokenizer tokens2 = new VersionTokenizer(version2);
            while(tokens1.MoveNext())
            {
                // The second version ran out first, so any non-zero or suffixed remaining token in
                // the first makes it greater.
                if(!tokens2.MoveNext())
                {
                    do
                    {
                        int number1 = tokens1.getNumber();
                        String suffix1 = tokens1.getSuffix();
                        if(number1 != 0 || suffix1.length() != 0)
                            return 1;
                    } while(tokens1.MoveNext());
                    return 0;
                }
                int number1 = tokens1.getNumber();
                String suffix1 = tokens1.getSuffix();
                int number2 = tokens2.getNumber();
                String suffix2 = tokens2.getSuffix();
                if(number1 < number2)
                    return -1;
                if(number1 > number2)
                    return 1;
                // With equal numbers, a token without a suffix ranks above one with a suffix, so
                // (2,"") beats (2,"b"); two suffixes compare lexicographically, so "a" comes
                // before "b".
                boolean empty1 = suffix1.length() == 0;
                boolean empty2 = suffix2.length() == 0;
                if(empty1 && empty2)
                    continue;
                if(empty1)
                    return 1;
                if(empty2)
                    return -1;
                int comparison = suffix1.compareTo(suffix2);
                if(comparison != 0)
                    return comparison;
            }
            // Mirror case: the first version ran out, so a significant leftover token in the
            // second makes the first smaller.
            if(tokens2.MoveNext())
            {
                do
                {
                    int number2 = tokens2.getNumber();
                    String suffix2 = tokens2.getSuffix();
                    if(number2 != 0 || suffix2.length() != 0)
                        return -1;
                } while(tokens2.MoveNext());
                return 0;
            }
            else
            {
                return 0;
            }
        }
    }
