// Sums for PregnancyDateCalculator.htm and the verdict for pregnancytest.htm.
var DAY = 24 * 60 * 60 * 1000;
var MONTHS = ["January", "February", "March", "April", "May", "June", "July",
	"August", "September", "October", "November", "December"];

function formatDate(date) {
	return date.getUTCDate() + " " + MONTHS[date.getUTCMonth()] + " " + date.getUTCFullYear();
}

// lmp is the date field's value (yyyy-mm-dd); the due date is 280 days after it.
function pregnancyDates(lmp, now) {
	if (!lmp)
		return "Please enter the first day of your last period.";
	var start = new Date(lmp);
	var days = Math.floor((Date.UTC(now.getFullYear(), now.getMonth(), now.getDate()) - start) / DAY);
	return "Estimated due date: " + formatDate(new Date(start.getTime() + 280 * DAY))
		+ ". Today you are " + Math.floor(days / 7) + " weeks and " + days % 7 + " days pregnant.";
}

function pregnancyVerdict(signs, total) {
	var verdict = signs * 3 < total ? "unlikely" : signs * 3 < total * 2 ? "possible" : "likely";
	return "Pregnancy is " + verdict + ". Confirm it with a home pregnancy test or a doctor.";
}
