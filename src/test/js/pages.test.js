// The page script's sums, loaded as the pages load it.
const test = require("node:test");
const assert = require("node:assert");
const fs = require("node:fs");
const vm = require("node:vm");

vm.runInThisContext(fs.readFileSync(__dirname + "/../../main/assets/pregnancy.js", "utf8"));

test("date calculator gives the due date and how far along, and tells an empty date", () => {
	assert.strictEqual(pregnancyDates("2026-01-01", new Date(2026, 0, 17)),
		"Estimated due date: 8 October 2026. Today you are 2 weeks and 2 days pregnant.");
	assert.match(pregnancyDates("", new Date()), /enter the first day of your last period/);
});

test("pregnancy test verdict follows the signs", () => {
	assert.match(pregnancyVerdict(0, 5), /unlikely/);
	assert.match(pregnancyVerdict(2, 5), /possible/);
	assert.match(pregnancyVerdict(5, 5), /is likely.*home pregnancy test or a doctor/);
});
