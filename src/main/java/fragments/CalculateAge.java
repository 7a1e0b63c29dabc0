package fragments;

import java.util.Calendar;

public class CalculateAge {
    /**
     * Counts whole years from dob up to the current moment in the default time zone. A dob later
     * than today gives a negative result.
     */
    public static int getAge(Calendar dob) throws Exception {
        Calendar today = Calendar.getInstance();

        int curYear = today.get(Calendar.YEAR);
        int dobYear = dob.get(Calendar.YEAR);

        int age = curYear - dobYear;

        // if dob is month or day is behind today's month or day
        // reduce age by 1

        int curMonth = today.get(Calendar.MONTH);
        int dobMonth = dob.get(Calendar.MONTH);
        // Worked example: a year difference of 24 with the same month, dob day 15 and today the
        // 10th gives 23.
        if ( dobMonth > curMonth )
            age--;
        else if ( dobMonth == curMonth )
        {
            int curDay = today.get(Calendar.DAY_OF_MONTH);
            int dobDay = dob.get(Calendar.DAY_OF_MONTH);
            if ( dobDay > curDay )
                age--;
        }

        return age;
    }
}
